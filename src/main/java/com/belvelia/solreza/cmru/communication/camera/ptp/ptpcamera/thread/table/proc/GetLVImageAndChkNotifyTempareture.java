package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing (with state check)
 * Checks the LV status by frame count, otherwise returns to idle
 */
class GetLVImageAndChkNotifyTempareture implements NkLEventProc {

    /**
     * Runs after the temperature step: either queues the LV status request on a fifth frame or
     * ends the sequence. Returns true only when nothing was queued and the state has been reset to
     * 0.
     */
    @Override
    public boolean proc(final NkLMainThread thread, final NkLProcState state, final int eventCode, final Object data) {
        boolean nextflg = false;

        GetLVImageAndChkCommon comProc = new GetLVImageAndChkCommon();
        /* [check Status & Imagecount]Process */
        if (!comProc.checkLVStatusFrameNumProc(thread, state)) {
            nextflg = true;
        }

        // A true result means no command is outstanding, so the state returns to idle here; a
        // false result leaves the status wait set by the common check in place.
        if (nextflg) {
            state.setState(0);
        }

        return nextflg;
    }

}
