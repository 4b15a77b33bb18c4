/*
 * Handles the end of an auto scan. With auto-connect on and result 0, it sets the reconnect write
 * flag and stops the scan timer. It then requests a BLE connect to the name chosen by
 * SubBLENotifyAutoScanList and moves to state 3. Any other result arms the retry wait and returns
 * to state 0. With auto-connect off, it broadcasts auto-connect end and stops both timers.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubBLEResAutoScanEnd implements NkLMainServiceEventSubProc {
    SubBLEResAutoScanEnd() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        if (objMainSvc.mIsAutoConnect) {
            if (msg.arg1 == 0) {
                objMainSvc.mReConnectWriteFlag = true;
                objMainSvc.setAutoConnectScanTimer(false, 60000);
                objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CONNECT_BLE, 0, 0, objMainSvc.mIsBleAutoConnectDeviceName);
                objNextStatus.setState(3);
            } else {
                objMainSvc.setAutoConnectRetryWaitTimer(true);
                objNextStatus.setState(0);
            }
        } else {
            Intent intent = new Intent("service_notify_ble_auto_connect_end");
            intent.putExtra("service_key_message_id", 20057);
            intent.putExtra("service_key_ret", msg.arg1);
            objMainSvc.sendBroadcast(intent);
            objMainSvc.setAutoConnectRetryWaitTimer(false);
            objMainSvc.setAutoConnectScanTimer(false, 60000);
            objNextStatus.setState(0);
        }
        return 0;
    }
}
