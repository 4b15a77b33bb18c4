/*
 * Main-service handler that first sets the PTP connection selector to 2, then sends the BLE
 * connection-establishment message with zero arguments. It moves the main state to 9 and returns
 * 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ReqBtConnectEstablisment implements NkLMainServiceEventProc {

    @Override
    public int proc(LSBackgroundService backgroundService, NkLServiceState mainState,
                    NkLServiceState ptpState, NkLServiceState bleState, NkLServiceState nisState,
                    int event, Message msg, Object obj) {
        backgroundService.setmPTPConnectionSelector(2);
        backgroundService.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_BLE_REQ_CONNECTION_ESTABLISHMENT, 0, 0, 0);

        mainState.setState(9);

        return 0;
    }
}
