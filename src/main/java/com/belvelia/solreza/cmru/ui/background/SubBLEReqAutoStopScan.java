/*
 * Stops an auto scan by setting the next state to 4 and queuing the BLE scan-end request; timers
 * and broadcasts are left alone.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubBLEReqAutoStopScan implements NkLMainServiceEventSubProc {
    SubBLEReqAutoStopScan() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        objNextStatus.setState(4);
        objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_END_SCAN, 0, 0, null);
        return 0;
    }
}
