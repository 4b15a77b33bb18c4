/*
 * Ends a release mode check by replying to NKL_RES_CHECK_RELEASE_MODE with result 2 to the camera
 * interface recorded in the state, then resetting the procedure to state 0 and returning true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckReleaseModeSessionClose implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());

        // A null lookup skips only the reply, and the reset to state 0 and the true return below
        // still happen.
        if (null != ptpCameraIF) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CHECK_RELEASE_MODE,
                    2, null);
        }
        procState.setState(0);

        return true;
    }
}
