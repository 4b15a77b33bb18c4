/*
 * Reacts to a BLE disconnect by setting the BLE service state to 1 and stopping battery polling.
 * If the user did not request the drop, it notifies foreground listeners. It then either restarts
 * auto-connect scanning or broadcasts the plain BLE disconnect. At the end the GUI-disconnect flag
 * is cleared and auto-connect is re-enabled, so that flag affects only this one disconnect.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubBLENotifyDisconnectState implements NkLMainServiceEventSubProc {
    SubBLENotifyDisconnectState() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        objMainSvc.mNkLBLEService.setServiceState(1);
        objMainSvc.setBatteryTimer(false);
        Intent intent;
        if (!objMainSvc.mIsBleDisconnectGui && objMainSvc.checkCurrentGround()) {
            intent = new Intent("service_notify_camera_disconnect");
            intent.putExtra("service_key_message_id", 20047);
            intent.putExtra("service_key_ret", 0);
            objMainSvc.sendBroadcast(intent);
            // Resetting the remembered level to 100 means the next reading at or below 20 counts
            // as a fresh threshold crossing in SubBLEResBLEBatteryLevel.
            objMainSvc.setmBeforeBattery(100);
        }
        if (!objMainSvc.mIsBleDisconnectGui && objMainSvc.mIsAutoConnect && !objMainSvc.mRetryConnectAbortFlag) {
            // If PTP auto transfer is running or the camera connect state is 0, this path does
            // nothing more and sends no BLE disconnect broadcast.
            if (!objMainSvc.isAutoTransferPtpCommunication()) {
                if (objMainSvc.mNklBackgroundSServiceIf.getCameraConnectState() != 0) {
                    objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_START_SCAN, 0, 0, 1);
                    objNextStatus.setState(1);
                    objMainSvc.setAutoConnectScanTimer(true, 60000);
                }
            }
        } else {
            // An arg2 of 1 suppresses the BLE disconnect broadcast.
            if (msg.arg2 != 1) {
                intent = new Intent("service_notify_ble_camera_disconnect");
                intent.putExtra("service_key_message_id", 20028);
                intent.putExtra("service_key_ret", 0);
                objMainSvc.sendBroadcast(intent);
            }
            objStatus.setState(objStatus.getState());
            objNextStatus.setState(objNextStatus.getState());
        }
        objMainSvc.mIsBleDisconnectGui = false;
        objMainSvc.mNklBackgroundSServiceIf.setBleAutoConnect(true);
        objMainSvc.mService.setTerminate(true);
        return 0;
    }
}
