/*
 * Handles connection loss while a session is opening. It reports NKL_RES_OPEN_SESSION with result
 * code 2 to the camera interface, if one is registered, and returns the procedure to state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class OpenSessionConnectOut implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState proc,
            int eventCode, Object param) {
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(proc.getPtpCameraIFID());

        if (ptpCameraIF != null) {

            // Code 2 differs from the 1 that OpenSessionOK sends, and no payload is attached.
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_OPEN_SESSION, 2, null);
        }
        // The reset is unconditional, so the procedure still ends at state 0 when no interface is
        // found.
        proc.setState(0);

        return true;
    }
}
