/*
 * Handles an NG event by putting the state machine back in state 0 and returning true. Unlike the
 * error handler, it does not touch the device-ready or live view update timers.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing
 * NG event: returns to idle
 */
class GetLVImageEventNG implements NkLEventProc {

    @Override
    public boolean proc(final NkLMainThread thread, final NkLProcState state, final int eventCode, final Object data) {
        state.setState(0);
        return true;
    }

}
