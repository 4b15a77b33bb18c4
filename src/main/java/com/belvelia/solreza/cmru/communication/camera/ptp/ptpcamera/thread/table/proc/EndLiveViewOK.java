/*
 * Completes an end-live-view request: sets main state 3, reports result 1 under
 * NKL_RES_END_LIVE_VIEW and closes the request.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class EndLiveViewOK
        implements NkLEventProc
{

    @Override
    public boolean proc(NkLMainThread req, NkLProcState state, int request, Object fromCore)
    {
        // Main state is updated before the interface lookup, so it changes even when no caller is
        // found to notify.
        req.setMainState(3);
        NkLPTPCameraIF pkl = req.getPtpCameraIF(state.getPtpCameraIFID());
        if (pkl != null)
        {
            pkl.getResponse().responseResult(NkLEventCode.NKL_RES_END_LIVE_VIEW, 1, null);
        }
        state.setState(0);
        return true;
    }
}
