/*
 * Completes a bulb release successfully: picks the main state from the live view mode, reports
 * result 1 under NKL_RES_EXECUTE_RELEASE and closes the request.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class EndBulbOK
        implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread req, NkLProcState state, int request, Object fromCore)
    {
        // Main state becomes 7 while in live view mode and 4 otherwise; it is set before the
        // report is sent.
        if (req.isLiveViewMode())
        {
            req.setMainState(7);
        }
        else
        {
            req.setMainState(4);
        }
        NkLPTPCameraIF pkl = req.getPtpCameraIF(state.getPtpCameraIFID());
        if (pkl != null)
        {
            pkl.getResponse().responseResult(NkLEventCode.NKL_RES_EXECUTE_RELEASE, 1, null);
        }
        state.setState(0);
        return true;
    }
}
