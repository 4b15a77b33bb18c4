/*
 * Ends a failed image request. It reports NKL_RES_GET_IMAGE, with a result code converted from the
 * core event data, to the camera interface for this state's ID when present, then resets the state
 * to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetImageNotSupportErr implements NkLEventProc{
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState,
        int dataKind, Object data) {
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            // NkLProcCommon.convertResponse derives the code, so data must be an NkLCoreEventData
            // or the cast throws.
            ptpCameraIF.getResponse().responseResult(
                NkLEventCode.NKL_RES_GET_IMAGE,
                NkLProcCommon.convertResponse((NkLCoreEventData) data),
                null);
        }
        procState.setState(0);
        return true;
    }

}
