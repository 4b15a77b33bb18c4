/*
 * Ends a change-zoom-ratio procedure by reporting result 2 for NKL_RES_CHANGE_ZOOM_RATIO to the
 * camera interface that started it, then puts the procedure back in state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class ChangeZoomRatioEndLiveView implements NkLEventProc {
    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        // The interface is looked up by the ID stored in the procedure state; a null lookup skips
        // the report, but the procedure still ends.
        NkLPTPCameraIF ptpCameraIF = thread.getPtpCameraIF(state.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_CHANGE_ZOOM_RATIO, 2, null);
        }
        state.setState(0);
        return true;
    }
}
