/*
 * Ends initialization when the connection drops. It reports result code 2 for the init request to
 * the registered camera interface, if there is one, resets the process state to 0 and returns
 * true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class InitConnectOut implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread inThreadMain, NkLProcState inProcState, int eventProcID, Object reqParam) {

        NkLPTPCameraIF tmpCameraIF = inThreadMain.getPtpCameraIF(inProcState.getPtpCameraIFID());
        // A missing interface is skipped silently; the state is reset either way.
        if (tmpCameraIF != null) {
            tmpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_INIT,
                    2, null);
        }

        inProcState.setState(0);
        return true;
    }
}
