/*
 * Ends a reserved-image-transfer cancel on an error reply. It converts the core event data into a
 * response code and reports it with NKL_RES_CANCEL_RESERVED_IMAGE_TRANSFER. It then resets the
 * sub-state to 0 and returns true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CancelReservedImageTransferErr implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread theThread, NkLProcState theState, int theID, Object theData)
    {
        boolean aRet = false;

        NkLProcCommon.convertResponse((NkLCoreEventData)theData);

        // theData must be an NkLCoreEventData; any other type throws ClassCastException before the
        // state is reset.
        NkLPTPCameraIF aCameraIF = theThread.getPtpCameraIF(theState.getPtpCameraIFID());
        if (aCameraIF != null) {
            // The reported code is whatever NkLProcCommon.convertResponse returns for this reply,
            // rather than a fixed value as in the OK and session-close handlers.
            aCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CANCEL_RESERVED_IMAGE_TRANSFER, NkLProcCommon.convertResponse((NkLCoreEventData)theData), null);
        }
        theState.setState(0);
        aRet = true;

        return aRet;
    }
}
