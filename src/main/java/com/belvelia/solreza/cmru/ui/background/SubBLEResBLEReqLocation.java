/*
 * Queues a location sync on the BLE link only when the camera reports location-information
 * support. Otherwise nothing is queued, and both state objects keep their values.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubBLEResBLEReqLocation implements NkLMainServiceEventSubProc {
    SubBLEResBLEReqLocation() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        if (objMainSvc.mNkLBLEService.isSupportLocationInformation()) {
            objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_LOCATION, 0, 0, null);
        }
        objStatus.setState(objStatus.getState());
        objNextStatus.setState(objNextStatus.getState());
        return 0;
    }
}
