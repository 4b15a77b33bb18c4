/*
 * Fails an end-live-view request with result 2 under NKL_RES_END_LIVE_VIEW and closes it; main
 * state is left as it was, unlike EndLiveViewOK, which sets 3.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class EndLiveViewErr
        implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread req, NkLProcState state, int request, Object fromCore)
    {
        // The core reply is not read, so every error on this path yields result 2.
        NkLPTPCameraIF pkl = req.getPtpCameraIF(state.getPtpCameraIFID());
        if (pkl != null)
        {
            pkl.getResponse().responseResult(NkLEventCode.NKL_RES_END_LIVE_VIEW, 2, null);
        }
        state.setState(0);
        return true;
    }
}
