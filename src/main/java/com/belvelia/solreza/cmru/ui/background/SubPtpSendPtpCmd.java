/*
 * Forwards the message's what code and object to the PTP service queue, touches neither state and
 * always returns 0.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

/**
 * Hands a PTP command to the PTP service; the state stays as it is.
 */
class SubPtpSendPtpCmd implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        s.mNkLPTPService.putEventQueue(msg.what, obj);
        return 0;
    }
}
