/*
 * Changes only the sub state and queues one message; the main state argument is not used.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

/**
 * Starts an auto transfer: hands the request to the PTP service and moves to AUTO (2).
 */
class SubPtpReqStartAutoTransfer implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        // The state is switched before queuing, so the PTP service's handling begins with the sub
        // state already at 2.
        subState.setState(2);
        s.mNkLPTPService.putEventQueue(msg.what, obj);
        return 0;
    }
}
