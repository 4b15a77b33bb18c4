/*
 * Handles the BLE connect result in msg.arg1. Success stops the retry-wait timer, and both connect
 * broadcasts carry arg1. The battery, time and location requests follow whenever the camera
 * supports them, and both states are left unchanged.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubBLEResBLEConnectBLE implements NkLMainServiceEventSubProc {
    SubBLEResBLEConnectBLE() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        if (msg.arg1 == 0) {
            objMainSvc.setAutoConnectRetryWaitTimer(false);
        }
        // These broadcasts and the follow-up requests below also run on failure; only the
        // retry-wait timer depends on arg1.
        Intent intent = new Intent("service_res_connect_camera_connect");
        intent.putExtra("service_key_message_id", 20024);
        intent.putExtra("service_key_ret", msg.arg1);
        objMainSvc.sendBroadcast(intent);
        intent = new Intent("service_notify_camera_connect");
        intent.putExtra("service_key_message_id", 20046);
        intent.putExtra("service_key_ret", msg.arg1);
        objMainSvc.sendBroadcast(intent);
        if (objMainSvc.mNkLBLEService.isSupportBatteryLevel()) {
            objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_GET_BATTERY_LEVEL, 0, 0, null);
            // The battery timer is set to whatever isBatteryTimer returns.
            objMainSvc.setBatteryTimer(objMainSvc.isBatteryTimer());
        }
        if (objMainSvc.mNkLBLEService.isSupportCurrentTime()) {
            objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME, 0, 0, null);
        }
        if (objMainSvc.mNkLBLEService.isSupportLocationInformation()) {
            objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_LOCATION, 0, 0, null);
        }
        objStatus.setState(objStatus.getState());
        objNextStatus.setState(objNextStatus.getState());
        return 0;
    }
}
