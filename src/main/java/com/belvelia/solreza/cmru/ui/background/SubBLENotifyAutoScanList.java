/*
 * Walks the latest BLE scan list and picks the first name the camera-model controller recognises.
 * That name is stored for the later connect request, the scan is ended and the next state moves to
 * 2.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

import java.util.Iterator;

class SubBLENotifyAutoScanList implements NkLMainServiceEventSubProc {
    SubBLENotifyAutoScanList() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        Iterator<String> it = objMainSvc.mNkLBLEService.getLeastScanList().iterator();
        while (it.hasNext()) {
            // The field is written on every pass, so with no match it keeps the last scanned name,
            // or its old value if the list is empty.
            objMainSvc.mIsBleAutoConnectDeviceName = it.next();
            if (objMainSvc.cameraModelController.isCameraModel(objMainSvc.mIsBleAutoConnectDeviceName)) {
                objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_END_SCAN, 0, 0, null);
                objNextStatus.setState(2);
                break;
            }
            objNextStatus.setState(objNextStatus.getState());
        }
        return 0;
    }
}
