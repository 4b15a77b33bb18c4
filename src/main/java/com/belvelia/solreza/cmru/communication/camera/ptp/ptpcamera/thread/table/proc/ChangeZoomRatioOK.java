/*
 * Finishes a change-zoom-ratio procedure by reporting result 1 for NKL_RES_CHANGE_ZOOM_RATIO,
 * where ChangeZoomRatioEndLiveView and ChangeZoomRatioSessionClose report 2.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class ChangeZoomRatioOK implements NkLEventProc {
    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        // When no interface matches the stored ID the report is dropped, yet state 0 and true are
        // still set, so the procedure ends either way.
        NkLPTPCameraIF ptpCameraIF = thread.getPtpCameraIF(state.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CHANGE_ZOOM_RATIO, 1, null);
        }
        state.setState(0);
        return true;
    }
}
