/*
 * Ends a device-info request when its session closes. It reports result code 2 with no data and
 * resets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetDscInfoSessionClose implements NkLEventProc {
    GetDscInfoSessionClose() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The owning interface is found by the ID stored in the state, and it may be absent.
        NkLPTPCameraIF ptpCameraIF = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            // No payload is sent, unlike the success handler, which passes the device-info object.
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_GET_DSC_INFO, 2, null);
        }
        // Reset to 0 on every path, so no request is left waiting after the session is gone.
        nkLProcState.setState(0);
        return true;
    }
}
