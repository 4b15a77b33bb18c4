/*
 * Handles a failed auto-connect unless the retry-abort flag is set. In that case it sets the next
 * state to 0 and broadcasts auto-connect end with result 1. If the disconnect was not
 * GUI-initiated, it also stops the scan timer and arms the retry wait. With the abort flag set it
 * does nothing.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubBLEResAutoConnectFailed implements NkLMainServiceEventSubProc {
    SubBLEResAutoConnectFailed() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        if (!objMainSvc.mRetryConnectAbortFlag) {
            objNextStatus.setState(0);
            Intent intent = new Intent("service_notify_ble_auto_connect_end");
            intent.putExtra("service_key_message_id", 20057);
            intent.putExtra("service_key_ret", 1);
            objMainSvc.sendBroadcast(intent);
            if (!objMainSvc.mIsBleDisconnectGui) {
                objMainSvc.setAutoConnectScanTimer(false, 60000);
                objMainSvc.setAutoConnectRetryWaitTimer(true);
            }
        }
        return 0;
    }
}
