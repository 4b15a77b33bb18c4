package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

/**
 * This sends the connect message without changing the PTP connection selector, then moves the main
 * state to 9.
 */
class ReqBleConnectEstablishment implements NkLMainServiceEventProc {
    @Override
    public int proc(LSBackgroundService backgroundService, NkLServiceState mainState,
                    NkLServiceState ptpState, NkLServiceState bleState, NkLServiceState nisState,
                    int event, Message msg, Object obj) {
        backgroundService.sendMessage(65546, 0, 0, 0);

        mainState.setState(9);

        return 0;
    }
}
