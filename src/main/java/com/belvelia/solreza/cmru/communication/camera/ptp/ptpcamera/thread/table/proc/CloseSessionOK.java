/*
 * Handles a successful close-session reply: stops the device-info and event check timers, sets
 * main state 1 and reports result 1 under NKL_RES_CLOSE_SESSION before ending the request.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CloseSessionOK
        implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread req, NkLProcState state, int request, Object fromCore)
    {
        req.getMainData().deleteCheckDeviceInfoTimer();
        req.getMainData().deleteCheckEventTimer();
        req.setMainState(1);
        // If no interface matches the stored ID, only the report is skipped; the timers, main
        // state and request state are still updated.
        NkLPTPCameraIF pkl = req.getPtpCameraIF(state.getPtpCameraIFID());
        if (pkl != null)
        {
            pkl.getResponse().responseResult(NkLEventCode.NKL_RES_CLOSE_SESSION, 1, null);
        }
        state.setState(0);
        return true;
    }
}
