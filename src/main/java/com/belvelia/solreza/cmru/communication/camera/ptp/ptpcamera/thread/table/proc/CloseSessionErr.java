/*
 * Handles a failed close-session reply: stops the device-info and event check timers, sets main
 * state 1, reports a result converted from the core reply under NKL_RES_CLOSE_SESSION, and ends
 * the request.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CloseSessionErr
        implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread req, NkLProcState state, int request, Object fromCore)
    {
        req.getMainData().deleteCheckDeviceInfoTimer();
        req.getMainData().deleteCheckEventTimer();
        // CloseSessionOK sets the same main state, so a failed close leaves the thread where a
        // successful one does.
        req.setMainState(1);
        NkLPTPCameraIF pkl = req.getPtpCameraIF(state.getPtpCameraIFID());
        if (pkl != null)
        {
            // fromCore must be an NkLCoreEventData here; the cast only runs when a caller
            // interface was found for the stored ID.
            NkLCoreEventData fc = (NkLCoreEventData) fromCore;
            pkl.getResponse().responseResult(NkLEventCode.NKL_RES_CLOSE_SESSION, NkLProcCommon.convertResponse(fc),  null);
        }
        state.setState(0);
        return true;
    }
}
