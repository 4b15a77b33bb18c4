/*
 * Finishes a reserved-image-transfer cancel by reporting NKL_RES_CANCEL_RESERVED_IMAGE_TRANSFER
 * with fixed code 1, resetting the sub-state to 0, and returning true. The ConnectOut and
 * SessionClose handlers differ only in sending code 2.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CancelReservedImageTransferOK implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread theThread, NkLProcState theState, int theID, Object theData)
    {
        boolean aRet = false;

        NkLPTPCameraIF aCameraIF = theThread.getPtpCameraIF(theState.getPtpCameraIFID());
        if (aCameraIF != null) {
            // No data goes with the code. A null camera interface skips the report, but the reset
            // and the return still happen.
            aCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CANCEL_RESERVED_IMAGE_TRANSFER, 1, null);
        }
        theState.setState(0);
        aRet = true;

        return aRet;
    }
}
