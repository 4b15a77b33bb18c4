/*
 * Ends a get-number-of-objects request on this outcome. It reports NKL_RES_GET_NUM_OBJECT with
 * result code 2 and no data to the camera interface registered for the state. It then resets the
 * state to 0 and returns true. The code matches GetNumObjectConnectOut.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetNumObjectSessionClose implements NkLEventProc {
    GetNumObjectSessionClose() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The lookup uses the interface ID stored in the state; null means the reply is skipped.
        NkLPTPCameraIF ptpCameraIf = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
        if (ptpCameraIf != null) {
            ptpCameraIf.getResponse().responseResult(NkLEventCode.NKL_RES_GET_NUM_OBJECT, 2, null);
        }
        // The state returns to 0 whether or not a reply was sent.
        nkLProcState.setState(0);
        return true;
    }
}
