/*
 * Handles the auto-connect result in msg.arg1. It always resets the next state to 0 and broadcasts
 * auto-connect end. A result of 1 also arms the retry wait. If the camera connect state is 0 it
 * drops BLE; otherwise a result of 0 starts the follow-up requests. Each follow-up request is
 * gated on the matching feature the BLE service reports, and foreground listeners get the connect
 * notifications last.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubBLEResAutoConnect implements NkLMainServiceEventSubProc {
    SubBLEResAutoConnect() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        objNextStatus.setState(0);
        Intent intent = new Intent("service_notify_ble_auto_connect_end");
        intent.putExtra("service_key_message_id", 20057);
        intent.putExtra("service_key_ret", msg.arg1);
        objMainSvc.sendBroadcast(intent);
        // Only arg1 of 1 arms the retry wait; any other non-zero result neither retries nor starts
        // the follow-up work.
        if (objMainSvc.mIsAutoConnect && msg.arg1 == 1) {
            objMainSvc.setAutoConnectRetryWaitTimer(true);
        }
        if (objMainSvc.mNklBackgroundSServiceIf.getCameraConnectState() == 0) {
            // Connect state 0 is checked before the result, so even a successful connect is
            // followed by a BLE disconnect request.
            objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_DISCONNECT_BLE, 0, 0, 0);
        } else if (msg.arg1 == 0) {
            if (objMainSvc.mNkLBLEService.isSupportBatteryLevel()) {
                objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_GET_BATTERY_LEVEL, 0, 0, null);
                objMainSvc.setBatteryTimer(objMainSvc.isBatteryTimer());
            }
            if (objMainSvc.mNkLBLEService.isSupportCurrentTime()) {
                objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME, 0, 0, null);
            }
            if (objMainSvc.mNkLBLEService.isSupportLocationInformation()) {
                objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_LOCATION, 0, 0, null);
            }
            if (objMainSvc.mNkLBLEService.getCameraPtpConnectWait()) {
                // The wait flag is cleared before message 67178501 is queued, so that message goes
                // out at most once per wait.
                objMainSvc.mNkLBLEService.setCameraPtpConnectWait(false);
                objMainSvc.sendMessage(67178501, 0, 0, null);
            }
            if (objMainSvc.checkCurrentGround()) {
                intent = new Intent("service_notify_camera_connect");
                intent.putExtra("service_key_message_id", 20046);
                intent.putExtra("service_key_ret", msg.arg1);
                objMainSvc.sendBroadcast(intent);
                intent = new Intent("service_res_connect_camera_connect");
                intent.putExtra("service_key_message_id", 20024);
                intent.putExtra("service_key_ret", 0);
                objMainSvc.sendBroadcast(intent);
                // As on disconnect, 100 makes the next battery reading at or below 20 count as a
                // threshold crossing.
                objMainSvc.setmBeforeBattery(100);
            }
        }
        return 0;
    }
}
