/*
 * Ends a reserved-image-transfer cancel by reporting NKL_RES_CANCEL_RESERVED_IMAGE_TRANSFER with
 * fixed code 2, resetting the sub-state to 0, and returning true. It sends the same code as
 * CancelReservedImageTransferSessionClose.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CancelReservedImageTransferConnectOut implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread theThread, NkLProcState theState, int theID, Object theData)
    {
        boolean aRet = false;
        NkLPTPCameraIF aCameraIF = theThread.getPtpCameraIF(theState.getPtpCameraIFID());
        // With no camera interface, nothing is reported, but the state is still reset and true is
        // returned.
        if (aCameraIF != null) {
            aCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CANCEL_RESERVED_IMAGE_TRANSFER, 2, null);
        }
        theState.setState(0);
        aRet = true;

        return aRet;
    }
}
