/*
 * Ends a device-condition request after the camera returns an error. The core event data is turned
 * into a result code, that code is reported with no payload, and the state is reset to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetDscConditionErr implements NkLEventProc {
    GetDscConditionErr() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        NkLPTPCameraIF ptpCameraIF = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            // param must be an NkLCoreEventData, or the cast throws ClassCastException.
            // NkLProcCommon.convertResponse chooses which result code the caller sees for the
            // camera's response.
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_GET_DSC_CONDITION, NkLProcCommon.convertResponse((NkLCoreEventData) param), null);
        }
        // The state resets to 0 even if the interface lookup returned null, so the request never
        // stays open.
        nkLProcState.setState(0);
        return true;
    }
}
