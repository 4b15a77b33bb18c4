/*
 * Queues a current-time sync on the BLE link only when the camera reports current-time support.
 * Otherwise nothing is queued, and both state objects keep their values.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubBLEResBLEReqCurrentTime implements NkLMainServiceEventSubProc {
    SubBLEResBLEReqCurrentTime() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        if (objMainSvc.mNkLBLEService.isSupportCurrentTime()) {
            objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_SYNC_CURRENT_TIME, 0, 0, null);
        }
        objStatus.setState(objStatus.getState());
        objNextStatus.setState(objNextStatus.getState());
        return 0;
    }
}
