/*
 * Handles an auto-connect timeout. It stops the scan timer, then arms the retry-wait timer if
 * auto-connect is enabled or cancels it if not. It broadcasts auto-connect end with the message's
 * arg1 as the result and returns the next state to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubBLEAutoConnectTimeOut implements NkLMainServiceEventSubProc {
    SubBLEAutoConnectTimeOut() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        if (objMainSvc.mIsAutoConnect) {
            // The scan timer is stopped in both branches; only the retry-wait timer depends on
            // mIsAutoConnect.
            objMainSvc.setAutoConnectScanTimer(false, 60000);
            objMainSvc.setAutoConnectRetryWaitTimer(true);
        } else {
            objMainSvc.setAutoConnectRetryWaitTimer(false);
            objMainSvc.setAutoConnectScanTimer(false, 60000);
        }
        Intent intent = new Intent("service_notify_ble_auto_connect_end");
        intent.putExtra("service_key_message_id", 20057);
        intent.putExtra("service_key_ret", msg.arg1);
        objMainSvc.sendBroadcast(intent);
        objNextStatus.setState(0);
        return 0;
    }
}
