/*
 * Takes two steps in a fixed order: the shared SubPtpPutManualTransfer helper fills the manual
 * list, then the request goes to the PTP service.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

/**
 * Starts a manual transfer: sets the list, hands the request to the PTP service and moves to MANUAL (1).
 */
class SubPtpReqStartManualTransfer implements  NkLMainServiceEventSubProc {
    /**
     * A single helper per handler instance, reused for every request this handler receives.
     */
    private final SubPtpPutManualTransfer putManualTransfer = new SubPtpPutManualTransfer();

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        // The state is set first, so the helper is called with subState already at 1.
        subState.setState(1);
        // The chosen handles become the manual list before the PTP service takes its first entry.
        putManualTransfer.proc(s, state, subState, serviceState, msg, obj);
        s.mNkLPTPService.putEventQueue(msg.what, obj);
        return 0;
    }
}
