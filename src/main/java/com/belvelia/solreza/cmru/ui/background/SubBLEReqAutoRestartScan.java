/*
 * Restarts auto-connect scanning only when three things hold: auto-connect is on, BLE is not
 * connected, and the camera connect state is 2. It then starts a scan, moves the next state to 1,
 * arms the 60000 ms scan timer and broadcasts auto-connect start with id 20056.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubBLEReqAutoRestartScan implements NkLMainServiceEventSubProc {
    SubBLEReqAutoRestartScan() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        if (objMainSvc.mIsAutoConnect && !objMainSvc.mNkLBLEService.isConnectStateBLE() && objMainSvc.mNklBackgroundSServiceIf.getCameraConnectState() == 2) {
            objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_START_SCAN, 0, 0, 1);
            objNextStatus.setState(1);
            objMainSvc.setAutoConnectScanTimer(true, 60000);
            Intent intent = new Intent("service_notify_ble_auto_connect_start");
            intent.putExtra("service_key_message_id", 20056);
            intent.putExtra("service_key_ret", msg.arg1);
            objMainSvc.sendBroadcast(intent);
        }
        return 0;
    }
}
