/*
 * Fails an end-transfer request, passing the caller a result converted from the core's reply
 * instead of a fixed 2, then closes the request.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class EndTransferErr
        implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread req, NkLProcState state, int request, Object fromCore)
    {
        NkLPTPCameraIF pkl = req.getPtpCameraIF(state.getPtpCameraIFID());
        if (pkl != null)
        {
            // fromCore must be an NkLCoreEventData; NkLProcCommon.convertResponse turns it into
            // the result code, the same conversion CloseSessionErr uses.
            NkLCoreEventData fc = (NkLCoreEventData) fromCore;
            pkl.getResponse().responseResult(NkLEventCode.NKL_RES_END_TRANSFER, NkLProcCommon.convertResponse(fc), null);
        }
        state.setState(0);
        return true;
    }
}
