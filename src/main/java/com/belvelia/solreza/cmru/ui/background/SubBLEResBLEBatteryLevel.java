/*
 * Publishes a battery reading, but only while the camera connect state is 1, 3 or 4. It always
 * broadcasts the raw BLE level. It then stores the reading as the previous level and raises at
 * most one alert when the level falls across 20, 5 or 1. Foreground alerts go out as broadcasts,
 * background ones as notifications.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubBLEResBLEBatteryLevel implements NkLMainServiceEventSubProc {
    SubBLEResBLEBatteryLevel() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        int cameraConnectMode = objMainSvc.mNklBackgroundSServiceIf.getCameraConnectState();
        if (cameraConnectMode == 4 || cameraConnectMode == 1 || cameraConnectMode == 3) {
            Intent intent1 = new Intent("service_notify_ble_camera_battery");
            intent1.putExtra("service_key_battery_level", objMainSvc.mNkLBLEService.getLeastBetteryLevel());
            intent1.putExtra("service_key_message_id", 20027);
            intent1.putExtra("service_key_ret", msg.arg1);
            objMainSvc.sendBroadcast(intent1);
            objStatus.setState(objStatus.getState());
            objNextStatus.setState(objNextStatus.getState());
            int currentBattery = objMainSvc.mNkLBLEService.getLeastBetteryLevel();
            int beforeBattery = objMainSvc.getmBeforeBattery();
            // The old value is read before it is overwritten, so an alert fires only when the
            // previous level was above a threshold and the current one is at or below it.
            objMainSvc.setmBeforeBattery(currentBattery);
            intent1 = new Intent("service_notify_camera_battery");
            Intent intent2 = new Intent("service_notify_camera_battery_low");
            // Above 5 only the normal intent gets extras; at or below 5 only the low intent does.
            // The 20 check never sends an empty intent: any reading at or below 5 that crosses 20
            // also crosses 5, and the 5 check catches it first.
            if (currentBattery > 5) {
                intent1.putExtra("service_key_battery_level", currentBattery);
                intent1.putExtra("service_key_message_id", 20048);
                intent1.putExtra("service_key_ret", msg.arg1);
            } else {
                intent2.putExtra("service_key_battery_level", currentBattery);
                intent2.putExtra("service_key_message_id", 20049);
                intent2.putExtra("service_key_ret", msg.arg1);
            }
            // The else-if chain alerts only for the lowest threshold crossed. For example, 100 to
            // 1 gives one low alert, 6 to 4 gives a low alert via the 5 check, and 100 to 18 gives
            // the normal alert with id 20048.
            if (1 >= currentBattery && 1 < beforeBattery) {
                if (objMainSvc.checkCurrentGround()) {
                    objMainSvc.sendBroadcast(intent2);
                } else {
                    objMainSvc.sendNotificationMessageWhenBackground("service_notify_camera_battery_low", currentBattery);
                }
            } else if (5 >= currentBattery && 5 < beforeBattery) {
                if (objMainSvc.checkCurrentGround()) {
                    objMainSvc.sendBroadcast(intent2);
                } else {
                    objMainSvc.sendNotificationMessageWhenBackground("service_notify_camera_battery_low", currentBattery);
                }
            } else if (20 >= currentBattery && 20 < beforeBattery) {
                if (objMainSvc.checkCurrentGround()) {
                    objMainSvc.sendBroadcast(intent1);
                } else {
                    objMainSvc.sendNotificationMessageWhenBackground("service_notify_camera_battery", currentBattery);
                }
            }
        }
        return 0;
    }
}
