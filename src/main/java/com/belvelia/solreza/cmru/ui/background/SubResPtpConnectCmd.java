/*
 * Event sub-procedure that ignores the service, message and payload, always sets the sub-state to
 * 0 and returns 0 to its caller.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

/**
 * The camera answered the connect request while the PTP service was stopped: back to IDLE (0).
 */
class SubResPtpConnectCmd implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        subState.setState(0);
        return 0;
    }
}
