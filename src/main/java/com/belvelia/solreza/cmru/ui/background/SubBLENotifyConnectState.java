/*
 * Announces a BLE camera connection by broadcasting message id 20029 and keeps both states
 * unchanged.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubBLENotifyConnectState implements NkLMainServiceEventSubProc {
    SubBLENotifyConnectState() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        Intent intent = new Intent("service_notify_ble_camera_connect");
        intent.putExtra("service_key_message_id", 20029);
        // The result is fixed at 0 here, unlike the handlers that forward msg.arg1.
        intent.putExtra("service_key_ret", 0);
        objMainSvc.sendBroadcast(intent);
        objStatus.setState(objStatus.getState());
        objNextStatus.setState(objNextStatus.getState());
        return 0;
    }
}
