/*
 * Ends an AF-area change by reporting NKL_RES_CHANGE_AF_AREA with fixed code 1, resetting the
 * sub-state to 0, and returning true. The other ending handlers for this request send code 2 or a
 * converted response code.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class ChangeAfAreaOK implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread theThread, NkLProcState theState, int theID, Object theData)
    {
        boolean aRet = false;

        NkLPTPCameraIF aCameraIF = theThread.getPtpCameraIF(theState.getPtpCameraIFID());
        if (aCameraIF != null) {
            // No data goes with the code. If the camera interface is null, nothing is sent, but
            // the reset and return still happen.
            aCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CHANGE_AF_AREA, 1, null);
        }
        theState.setState(0);
        aRet = true;

        return aRet;
    }
}
