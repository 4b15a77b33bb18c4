/*
 * When auto-connect is on and the scan-start result is 1, arms the retry-wait timer and returns
 * the next state to 0; any other result changes nothing.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubBLEResAutoScanStart implements NkLMainServiceEventSubProc {
    SubBLEResAutoScanStart() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        if (objMainSvc.mIsAutoConnect && msg.arg1 == 1) {
            objMainSvc.setAutoConnectRetryWaitTimer(true);
            objNextStatus.setState(0);
        }
        return 0;
    }
}
