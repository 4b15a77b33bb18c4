/*
 * Handles a PTP disconnect request: unless the PTP state is already 7, it asks the PTP service to
 * stop and moves to state 11; at state 7 it goes straight to the common connect route.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ReqPtpDisconnect implements NkLMainServiceEventProc {

    @Override
    public int proc(LSBackgroundService self, NkLServiceState selfState, NkLServiceState ptpState, NkLServiceState nisState,
                    NkLServiceState subState, int what, Message message, Object requestParam) {
        if (7 != ptpState.getState()) {
            self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_STOP_PTPSERVICE, 0, 0, 0);
            selfState.setState(11);
        } else {
            self.RouteSelectCommonConnect(selfState);
        }

        return 0;

    }
}
