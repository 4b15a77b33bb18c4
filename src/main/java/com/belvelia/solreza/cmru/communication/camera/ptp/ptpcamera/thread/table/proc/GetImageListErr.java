/*
 * Ends a failed image-list request. It passes NKL_RES_GET_IMAGE_LIST, with a code derived from the
 * core event data, to the camera interface for this state's ID, then sets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetImageListErr implements  NkLEventProc{
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState,
        int dataKind, Object data) {
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            // data is cast to NkLCoreEventData and handed to NkLProcCommon.convertResponse, so any
            // other payload type throws ClassCastException before any response is sent.
            ptpCameraIF.getResponse().responseResult(
                    NkLEventCode.NKL_RES_GET_IMAGE_LIST,
                    NkLProcCommon.convertResponse((NkLCoreEventData) data),
                    null);
        }
        procState.setState(0);
        return true;
    }

}
