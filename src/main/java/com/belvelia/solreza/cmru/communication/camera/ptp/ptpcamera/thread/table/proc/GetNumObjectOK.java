/*
 * Ends a get-number-of-objects request successfully. It takes the parameter carried by the
 * incoming NkLCoreEventData and sends it with result code 1 as NKL_RES_GET_NUM_OBJECT to the
 * camera interface registered for the state. It then resets the state to 0 and returns true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetNumObjectOK implements NkLEventProc {
    GetNumObjectOK() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // param is read before the null check, so a wrong event type fails even when no one waits
        // for the reply.
        Integer parameter = ((NkLCoreEventData) param).getParameter();
        // The interface is looked up by the ID stored in the state; a null lookup skips the reply.
        NkLPTPCameraIF ptpCameraIf = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
        if (ptpCameraIf != null) {
            // The Integer read above is passed on as is, without unboxing, so a null parameter
            // does not throw here.
            ptpCameraIf.getResponse().responseResult(NkLEventCode.NKL_RES_GET_NUM_OBJECT, 1, parameter);
        }
        // The reset to 0 runs on both paths, including when no interface was found.
        nkLProcState.setState(0);
        return true;
    }
}
