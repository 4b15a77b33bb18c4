/*
 * Handles an error event in live view image acquisition. It deletes the device-ready timer, stops
 * the live view update timer, and resets the state to 0, the same value the other procs set when a
 * sequence ends.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing
 * Error event: deletes the timers and returns to idle
 */
class GetLVImageEventErr implements NkLEventProc {

    @Override
    public boolean proc(final NkLMainThread thread, final NkLProcState state, final int eventCode, final Object data) {
        // TimerInstance Delete
        thread.getMainData().deleteDeviceReadyTimer();
        // TimerInstance Delete
        thread.getMainData().stopUpdateLiveViewTimer();

        state.setState(0);

        // Returning true, as the other procs do whenever they set state 0, signals that this
        // processing has finished.
        return true;
    }

}
