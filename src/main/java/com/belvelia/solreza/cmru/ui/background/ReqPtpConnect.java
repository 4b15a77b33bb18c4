/*
 * Handles a PTP connect request by checking its cases in order. When selfState is 2 and the
 * request type is not 1, it marks the BLE service to wait for the camera PTP connection.
 * Otherwise, if the PTP state is not 7, it asks the PTP service to stop and moves to state 7; if
 * the PTP state is 7, it takes the common disconnect route.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class ReqPtpConnect implements NkLMainServiceEventProc {

    @Override
    public int proc(LSBackgroundService self, NkLServiceState selfState, NkLServiceState ptpState,
            NkLServiceState nisState, NkLServiceState subState, int what, Message message, Object requestParam) {

        // Connection control is requested for every request type except 1.
        if (1 != self.getmConnectionRequestType()) {
            self.reqConnectControl();
        }
        if ((2 == selfState.getState())
                && (1 != self.getmConnectionRequestType())) {
            self.mNkLBLEService.setCameraPtpConnectWait(true);
        } else if (7 != ptpState.getState()) {
            self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_REQ_STOP_PTPSERVICE, 0, 0, 0);
            selfState.setState(7);
        } else {
            self.RouteSelectCommonDisconnect(selfState);
        }
        return 0;
    }
}
