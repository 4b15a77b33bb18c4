/*
 * Broadcasts the latest BLE scan list with message id 20022 and the message's arg1 as the result,
 * leaving the current and next states unchanged.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.content.Intent;
import android.os.Message;

class SubBLENotifyBLECameraList implements NkLMainServiceEventSubProc {
    SubBLENotifyBLECameraList() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        Intent intent = new Intent("service_notify_camera_list");
        // The list is fetched from the BLE service when the broadcast is built, so receivers get
        // whatever that service last collected.
        intent.putExtra("service_key_camera_list", objMainSvc.mNkLBLEService.getLeastScanList());
        intent.putExtra("service_key_message_id", 20022);
        intent.putExtra("service_key_ret", msg.arg1);
        objMainSvc.sendBroadcast(intent);
        objStatus.setState(objStatus.getState());
        objNextStatus.setState(objNextStatus.getState());
        return 0;
    }
}
