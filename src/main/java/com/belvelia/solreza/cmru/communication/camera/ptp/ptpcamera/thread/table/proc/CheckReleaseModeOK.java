/*
 * Ends a release mode check by replying to NKL_RES_CHECK_RELEASE_MODE with result 1. Of the four
 * release mode handlers here, it is the only one that sends 1 rather than 2.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckReleaseModeOK implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());

        // No reply is sent when no interface matches the stored ID, but the state is still reset
        // to 0 and true is returned.
        if (null != ptpCameraIF) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CHECK_RELEASE_MODE,
                    1, null);
        }
        procState.setState(0);

        return true;
    }
}
