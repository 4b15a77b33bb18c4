package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

/**
 * Starts a manual transfer: hands the request to the PTP service and moves to MANUAL (1).
 */
class SubPtpReqStartManualTransfer implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        new StringBuilder("SubPtpReqStartManualTransfer.").append(serviceState);
        subState.setState(1);
        s.mNkLPTPService.putEventQueue(msg.what, obj);
        return 0;
    }
}
