/*
 * Forwards an authentication notification by queuing the BLE authentication request on the main
 * service. Both state objects are written back with their own values, so no state transition
 * happens.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubBLENotifyBLEAuthentication implements NkLMainServiceEventSubProc {
    SubBLENotifyBLEAuthentication() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_AUTHENTICATION, 0, 0, null);
        objStatus.setState(objStatus.getState());
        objNextStatus.setState(objNextStatus.getState());
        return 0;
    }
}
