/*
 * Closes the request on this path with result 2 reported under NKL_RES_EXECUTE_RELEASE, the same
 * report EndLiveViewConnectOut makes; main state and timers are not touched.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class EndLiveViewSessionClose
        implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread req, NkLProcState state, int request, Object fromCore)
    {
        NkLPTPCameraIF pkl = req.getPtpCameraIF(state.getPtpCameraIFID());
        if (pkl != null)
        {
            pkl.getResponse().responseResult(NkLEventCode.NKL_RES_EXECUTE_RELEASE, 2, null);
        }
        // Request state 0 plus the true return mark the request as finished, in contrast to
        // CompleteAfDrive, which returns false while it waits for a reply.
        state.setState(0);
        return true;
    }
}
