/*
 * Forwards an LSS control point notification by queuing the matching BLE request on the main
 * service. Both state objects keep their own values, so no transition happens.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubBLENotifyBLELSSControlPoint implements NkLMainServiceEventSubProc {
    SubBLENotifyBLELSSControlPoint() {
    }

    @Override
    public int proc(LSBackgroundService objMainSvc, NkLServiceState objStatus, NkLServiceState objNextStatus, int iEvent, Message msg, Object o) {
        objMainSvc.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_LSS_CONTROL_POINT, 0, 0, null);
        objStatus.setState(objStatus.getState());
        objNextStatus.setState(objNextStatus.getState());
        return 0;
    }
}
