/*
 * Ends an image request when the session has closed. It sends NKL_RES_GET_IMAGE with result code 2
 * and a null payload to the camera interface for this state's ID, when one exists, and then it
 * sets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetImageNotSupportSessionClose implements NkLEventProc{
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState,
        int dataKind, Object data) {
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(
                NkLEventCode.NKL_RES_GET_IMAGE, 2, null);
        }
        // This line runs whether or not a response was delivered, so the handler always leaves the
        // state at 0.
        procState.setState(0);
        return true;
    }

}
