package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLStartLiveView;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Stores the exposure program mode, then either aborts start live view or queries property 53473.
 */
class GetLensSort implements NkLEventProc {
    GetLensSort() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean isEnd = false;
        NkLStartLiveView nkLStartLiveView = (NkLStartLiveView) nkLProcState;
        int exposureProgramMode;
        // A null param means the step was reached without a reply, so the earlier stored mode is
        // reused.
        if (param != null) {
            exposureProgramMode = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param);
            nkLStartLiveView.setExposureProgramMode(exposureProgramMode);
        } else {
            exposureProgramMode = nkLStartLiveView.getExposureProgramMode();
        }
        // Shutter speed -1 is accepted only when the mode is 1; otherwise start live view fails
        // with result 103.
        if (-1 == nkLStartLiveView.getShutterSpeed() && 1 != exposureProgramMode) {
            NkLPTPCameraIF ptpCameraIF = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
            // With no registered interface the failure is not reported, but the sequence still
            // ends.
            if (ptpCameraIF != null) {
                ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_START_LIVE_VIEW, 103, null);
            }
            isEnd = true;
        } else if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) -12063)) {
            // Requests property 53473 and waits for NKL_ID_GET_DEVICE_PROP_VALUE in state 6.
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53473, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(6);
        } else {
            // Property not supported: advance to the next step without querying the camera
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            // The wait code and state are set as if the query were sent, so the next step runs the
            // same way with a null param.
            nkLProcState.setState(6);
            isEnd = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return isEnd;
    }
}
