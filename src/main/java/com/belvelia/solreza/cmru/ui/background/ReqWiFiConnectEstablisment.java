/*
 * Requests connection establishment over BLE after setting the PTP connection selector to 1, then
 * moves to state 9. The selector must already be set when the response arrives, because
 * ResConnectEstablisment reads it to take its Wi-Fi branch.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ReqWiFiConnectEstablisment implements NkLMainServiceEventProc {
    @Override
    public int proc(LSBackgroundService self, NkLServiceState selfState, NkLServiceState ptpState, NkLServiceState nisState, NkLServiceState subState, int what, Message message, Object requestParam) {

        self.setmPTPConnectionSelector(1);
        self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CONNECTION_ESTABLISHMENT, 0, 0, 0);

        selfState.setState(9);
        return 0;
    }
}
