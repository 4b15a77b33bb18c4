/*
 * Acts only when the BLE interface reports connect state 3. It first asks for connection control
 * unless the request type is already 1. It then queues the main connect request if the camera
 * supports connection establishment; in any other BLE state it does nothing.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubBLENotifyBLEReqConnectionEstablishment implements NkLMainServiceEventSubProc {
    SubBLENotifyBLEReqConnectionEstablishment() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        if (objMainSvc.mNkLBLEService.getBLEInterface().isConnectStateBLE() == 3) {
            if (1 != objMainSvc.getmConnectionRequestType()) {
                objMainSvc.reqConnectControl();
            }
            if (objMainSvc.mNkLBLEService.isSupportConnectionEstablishment()) {
                objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_MAIN_REQ_CONNECT, 0, 0, null);
            }
            objStatus.setState(objStatus.getState());
            objNextStatus.setState(objNextStatus.getState());
        }
        return 0;
    }
}
