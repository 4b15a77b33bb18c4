/*
 * Starts live view only when the value read from the previous reply is zero. A nonzero value is
 * answered at once with result code 104 for the live-view request, and nothing is sent to the
 * camera. Zero queues the live-view start command and waits in state 8.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqStartLiveView implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        boolean ret = false;

        NkLCoreEventData coreEventData = (NkLCoreEventData) tag;

        // A null tag counts as zero, so live view is requested.
        int currentValue = 0x00000000;
        if (coreEventData != null) {
            currentValue = NkLProcCommon.convertCoreDataToInt(coreEventData);
        }

        if (currentValue != 0x00000000) {
            // The response goes to the camera interface that owns this state, if it still exists.
            NkLPTPCameraIF camera = mainThread.getPtpCameraIF(state.getPtpCameraIFID());
            if (camera != null) {
                camera.getResponse().responseResult(NkLEventCode.NKL_RES_START_LIVE_VIEW, 104, null);
            }
            // Returns true even when no interface was found. The state number is left unchanged on
            // this path.
            ret = true;
        } else {
            int transID = mainThread.getPTPCore()
                    .setCommandQueue(NkLCoreConstructs.NKL_ID_START_LIVE_VIEW, 0x00000000, 0x00000000, 0x00000000, 0x00000000,
                            null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_START_LIVE_VIEW);
            state.setTransactionID(transID);
            // State 8 waits for the NKL_ID_START_LIVE_VIEW reply.
            state.setState(8);
        }
        return ret;
    }

}
