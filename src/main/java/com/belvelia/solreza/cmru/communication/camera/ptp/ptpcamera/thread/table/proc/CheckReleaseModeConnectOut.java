/*
 * Ends a release mode check by looking up the camera interface whose ID the state holds and, if
 * found, responding to NKL_RES_CHECK_RELEASE_MODE with result 2.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckReleaseModeConnectOut implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());

        // A missing interface skips the response, but the state is still reset to 0 and true is
        // returned.
        if (null != ptpCameraIF) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CHECK_RELEASE_MODE,
                    2, null);
        }
        procState.setState(0);

        return true;
    }
}
