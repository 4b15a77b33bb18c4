/*
 * Runs the frame-count LV status check from GetLVImageCommon and ends the sequence when no request
 * is due.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing
 * Checks the LV status by frame count, otherwise returns to idle
 */
class GetLVImageGetFnumber implements NkLEventProc  {

    @Override
    public boolean proc(final NkLMainThread thread, final NkLProcState state, final int eventCode, final Object data) {
        boolean nextflg = false;

        GetLVImageCommon comProc = new GetLVImageCommon();
        /* [check status & imagecount]Process */
        if(!comProc.checkLVStatusFrameNumProc(thread, state)){
            nextflg = true;
        }

        // State 0 is set only when nothing was queued, so a pending request's state 5 is not
        // overwritten.
        if (nextflg) {
            state.setState(0);
        }

        return nextflg;
    }

}
