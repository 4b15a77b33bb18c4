package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Handles an error response during a zoom ratio change, with one retry path taken only from state
 * 1.
 */
class ChangeZoomRatioErr implements NkLEventProc {
    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        boolean result = false;
        // The retry is only taken when the response code is NKL_ID_OPERATION_NOT_SUPPORTED and the procedure is still in
        // state 1; any other code or state ends the procedure.
        if (NkLCoreConstructs.NKL_ID_OPERATION_NOT_SUPPORTED == ((NkLCoreEventData) param).getResponseCode() && 1 == state.getState()) {
            // Queues command NKL_ID_GET_DEVICE_PROP_VALUE with parameter 53475 and then waits for its reply in state 2, so
            // false is returned and the procedure keeps running.
            int id = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53475, 0, 0, 0, null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            state.setTransactionID(id);
            state.setState(2);
        } else {
            NkLPTPCameraIF ptpCameraIF = thread.getPtpCameraIF(state.getPtpCameraIFID());
            if (ptpCameraIF != null) {
                // The core response code is converted before it is passed to the caller as the
                // result.
                ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CHANGE_ZOOM_RATIO, NkLProcCommon.convertResponse((NkLCoreEventData) param), null);
            }
            state.setState(0);
            result = true;
        }
        return result;
    }
}
