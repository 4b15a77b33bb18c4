/*
 * Handles a failed session open. It sets the main state to 1, reports the converted response code
 * as the NKL_RES_OPEN_SESSION result when a camera interface is registered, and resets the
 * procedure to state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class OpenSessionErr implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState proc,
            int eventCode, Object param) {

        // The main state changes first and unconditionally, before the interface lookup.
        mainThread.setMainState(1);
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(proc.getPtpCameraIFID());

        if (ptpCameraIF != null) {
            // param must be an NkLCoreEventData here or the cast throws ClassCastException. The
            // cast is reached only when an interface exists.
            int result = NkLProcCommon.convertResponse((NkLCoreEventData)param);
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_OPEN_SESSION, result, null);
        }
        proc.setState(0);

        return true;
    }
}
