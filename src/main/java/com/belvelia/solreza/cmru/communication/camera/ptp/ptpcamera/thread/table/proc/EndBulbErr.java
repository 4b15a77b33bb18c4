/*
 * Fails a bulb release: reports result 2 under NKL_RES_EXECUTE_RELEASE and closes the request. The
 * core reply in fromCore is not read, so every error maps to the same result.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class EndBulbErr
        implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread req, NkLProcState state, int request, Object fromCore)
    {
        // The lookup uses the interface ID held in the request state; null means there is no
        // caller to report to.
        NkLPTPCameraIF pkl = req.getPtpCameraIF(state.getPtpCameraIFID());
        if (pkl != null)
        {
            pkl.getResponse().responseResult(NkLEventCode.NKL_RES_EXECUTE_RELEASE, 2, null);
        }
        state.setState(0);
        return true;
    }
}
