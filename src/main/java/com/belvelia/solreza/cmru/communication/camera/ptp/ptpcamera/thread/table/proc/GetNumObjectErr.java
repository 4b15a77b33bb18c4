/*
 * Ends a get-number-of-objects request with an error result. It converts the incoming core event
 * into a response code through NkLProcCommon.convertResponse. It sends that code, with no data, as
 * NKL_RES_GET_NUM_OBJECT to the camera interface registered for the state. It then resets the
 * state to 0 and returns true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetNumObjectErr implements NkLEventProc {
    GetNumObjectErr() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The interface is looked up by the state's ID; if the lookup yields null, param is never
        // cast or converted.
        NkLPTPCameraIF ptpCameraIf = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
        if (ptpCameraIf != null) {
            // param must be an NkLCoreEventData here; any other type would throw a
            // ClassCastException.
            ptpCameraIf.getResponse().responseResult(NkLEventCode.NKL_RES_GET_NUM_OBJECT, NkLProcCommon.convertResponse((NkLCoreEventData) param), null);
        }
        // The reset to 0 happens whether or not a reply was sent.
        nkLProcState.setState(0);
        return true;
    }
}
