/*
 * Sets the sub-state to 6 and queues the message id and payload on the PTP service.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubPtpReqEndAutoTransfer implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {

        subState.setState(6);
        s.mNkLPTPService.putEventQueue(msg.what, obj);
        return 0;


    }
}
