/*
 * The request handler for server commands. Unlike the PTP handlers, it returns 6 rather than 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

/**
 * Hands a server command request to the NIS sub-service and moves the sub state to CMD (3), the
 * only state in which the server's response is handled.
 */
class SubNisReqNisCmd implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {

        // The sub state is set before the request is queued, so a response that arrives quickly
        // already finds state 3.
        subState.setState(3);
        s.mNkLNISService.putEventQueue(msg.what, obj);

        return 6;
    }
}
