/*
 * Handles a failed initialization step. It resets the main thread state to 0, reports the failure
 * for the init request to the registered camera interface, and resets the process state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class InitErr implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread inThreadMain, NkLProcState inProcState, int eventProcID, Object reqParam) {

        // The main state is reset first, whether or not an interface is registered.
        inThreadMain.setMainState(0);

        NkLPTPCameraIF tmpCameraIF = inThreadMain.getPtpCameraIF(inProcState.getPtpCameraIFID());
        if (tmpCameraIF != null) {
            // The cast happens only when an interface exists, and the result code comes from
            // NkLProcCommon.convertResponse on the event data rather than a fixed value.
            NkLCoreEventData tmpEventData = (NkLCoreEventData) reqParam;

            tmpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_INIT,
                    NkLProcCommon.convertResponse(tmpEventData), null);
        }

        inProcState.setState(0);
        return true;
    }
}
