/*
 * Ends a release mode check by replying to NKL_RES_CHECK_RELEASE_MODE with result 2. This is the
 * same value the CheckReleaseModeConnectOut and CheckReleaseModeSessionClose handlers send, while
 * CheckReleaseModeOK sends 1.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckReleaseModeErr implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());

        // The interface ID comes from the state. When lookup yields null no reply is sent, yet the
        // procedure still ends in state 0.
        if (null != ptpCameraIF) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CHECK_RELEASE_MODE,
                    2, null);
        }
        procState.setState(0);

        return true;
    }
}
