/*
 * Changes only the sub state and queues the request; the main state argument is not used.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

/**
 * Resumes the stopped PTP service: hands the request on and returns to IDLE (0).
 */
class SubPtpResumePtpService implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        // The state is set back to 0 before queuing, so the resumed service is handled in IDLE
        // from the start.
        subState.setState(0);
        s.mNkLPTPService.putEventQueue(msg.what, obj);
        return 0;
    }
}
