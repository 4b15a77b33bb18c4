/*
 * Sets the sub-state to 3 and queues the message id on the PTP service. The payload is replaced by
 * null.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

class SubPtpReqEndManualTransfer implements NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {


        subState.setState(3);
        s.mNkLPTPService.putEventQueue(msg.what, null);
        return 0;




    }
}
