/*
 * Changes only the sub state and queues the request; the main state argument is not used.
 */
package com.belvelia.solreza.cmru.ui.background;

import android.os.Message;

/**
 * Stops the PTP service: hands the request on and waits in PTPSERVICE_STOP_WAIT (4).
 */
class SubPtpReqStopPtpService implements  NkLMainServiceEventSubProc {

    @Override
    public int proc(LSBackgroundService s, NkLServiceState state, NkLServiceState subState, int serviceState, Message msg, Object obj) {
        // The state is set before queuing, so the service's stop is handled while the sub state is
        // already 4.
        subState.setState(4);
        s.mNkLPTPService.putEventQueue(msg.what, obj);
        return 0;
    }
}
