/*
 * Ends an image transfer in error. It reports result code 11 for the get-image request to the
 * camera interface that started it, if that interface still exists, and resets the procedure to
 * state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class ReservedImageTransferErr implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        NkLPTPCameraIF camera = mainThread.getPtpCameraIF(state.getPtpCameraIFID());
        if (camera != null) {
            camera.getResponse().responseResult(NkLEventCode.NKL_RES_GET_IMAGE, 11, null);
        }
        state.setState(0);

        // True is returned whether or not a response was delivered.
        return true;
    }

}
