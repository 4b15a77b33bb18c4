/*
 * Answers a pending close session request by sending result 2 for NKL_RES_CLOSE_SESSION to the
 * camera interface recorded in the state. It then resets the procedure to state 0 and returns
 * true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CloseSessionConnectOut implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());

        // When no interface matches the stored ID, the reply is skipped, but the procedure still
        // resets and returns true.
        if (null != ptpCameraIF) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CLOSE_SESSION, 2,
                    null);
        }
        procState.setState(0);

        return true;
    }
}
