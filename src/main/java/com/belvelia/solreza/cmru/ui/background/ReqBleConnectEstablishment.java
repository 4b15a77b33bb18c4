/*
 * Main-service handler that sends the BLE connection-establishment message with zero arguments and
 * a null-free payload of 0, moves the main state to 9 and returns 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ReqBleConnectEstablishment implements NkLMainServiceEventProc {
    @Override
    public int proc(LSBackgroundService backgroundService, NkLServiceState mainState,
                    NkLServiceState ptpState, NkLServiceState bleState, NkLServiceState nisState,
                    int event, Message msg, Object obj) {
        backgroundService.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CONNECTION_ESTABLISHMENT, 0, 0, 0);

        mainState.setState(9);

        return 0;
    }
}
