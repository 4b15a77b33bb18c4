/*
 * Ends a device-condition request when its session closes. Like the connection-out case, it
 * reports result code 2 with no data and resets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetDscConditionSessionClose implements NkLEventProc {
    GetDscConditionSessionClose() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // If the interface is no longer registered under this ID, no reply is sent.
        NkLPTPCameraIF ptpCameraIF = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_GET_DSC_CONDITION, 2, null);
        }
        // Reset to 0 on every path, so a closed session never leaves the request waiting.
        nkLProcState.setState(0);
        return true;
    }
}
