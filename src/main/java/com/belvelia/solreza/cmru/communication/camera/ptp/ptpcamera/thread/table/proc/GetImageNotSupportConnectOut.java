/*
 * Ends an image request after the connection has gone out. It reports NKL_RES_GET_IMAGE with
 * result code 2 and no payload to the camera interface for this state's ID, if one exists, and it
 * sets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetImageNotSupportConnectOut implements NkLEventProc{
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState,
        int dataKind, Object data) {
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_GET_IMAGE, 2,
                    null);
        }
        // The state is reset even when the interface lookup returned null.
        procState.setState(0);
        return true;
    }

}
