/*
 * Changes only the sub state and queues the request; the main state argument is not used.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

/**
 * Stops the auto transfer: hands the request on and waits in AUTO_STOP_WAIT (5).
 */
class SubPtpStopAutoTransfer implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        // The state is set before queuing, so the stop is handled while the sub state is already
        // 5.
        subState.setState(5);
        s.mNkLPTPService.putEventQueue(msg.what, obj);
        return 0;
    }
}
