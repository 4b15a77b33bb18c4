/*
 * Ends an AF-area change by reporting NKL_RES_CHANGE_AF_AREA with fixed code 2, resetting the
 * sub-state to 0, and returning true. It matches ChangeAfAreaConnectOut and
 * ChangeAfAreaEndLiveView line for line.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class ChangeAfAreaSessionClose implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread theThread, NkLProcState theState, int theID, Object theData)
    {
        boolean aRet = false;
        NkLPTPCameraIF aCameraIF = theThread.getPtpCameraIF(theState.getPtpCameraIFID());
        if (aCameraIF != null) {
            // No data goes with the code. The reset below runs even when no camera interface is
            // bound to the state.
            aCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CHANGE_AF_AREA, 2, null);
        }
        theState.setState(0);
        aRet = true;
        return aRet;
    }
}
