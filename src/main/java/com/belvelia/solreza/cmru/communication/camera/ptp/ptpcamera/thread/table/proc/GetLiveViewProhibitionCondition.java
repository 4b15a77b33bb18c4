/*
 * Checks the shutter-speed value read for the start-live-view sequence and picks the next step.
 * The value comes from the reply, or from the NkLStartLiveView state when there is no reply, and
 * -3 ends the sequence with start-live-view result 102. Otherwise the step queries property 53668
 * when the camera supports the checked property, or jumps straight to state 3 when it does not.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLStartLiveView;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLiveViewProhibitionCondition implements NkLEventProc {
    GetLiveViewProhibitionCondition() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean isEnd = false;
        // The state must be an NkLStartLiveView, or the cast fails.
        NkLStartLiveView nkLStartLiveView = (NkLStartLiveView) nkLProcState;
        int shutterSpeed;
        // A null param means no reply was received, so the stored shutter speed is used.
        if (param != null) {
            shutterSpeed = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param);
            // Saving the value in the state lets a later step such as GetLensSort read it back for
            // its own -1 check.
            nkLStartLiveView.setShutterSpeed(shutterSpeed);
        } else {
            shutterSpeed = nkLStartLiveView.getShutterSpeed();
        }
        if (-3 == shutterSpeed) {
            NkLPTPCameraIF ptpCameraIF = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
            // If no camera interface is registered for this ID, no result is sent, but the
            // sequence still ends.
            if (ptpCameraIF != null) {
                ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_START_LIVE_VIEW, 102, null);
            }
            // Returning true here ends the sequence; the state is left as it was.
            isEnd = true;
        } else if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) -11868)) {
            // Requests property 53668 and waits for NKL_ID_GET_DEVICE_PROP_VALUE in state 3.
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53668, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(3);
        } else {
            // Property not supported: advance to the next step without querying the camera
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            // State 3 is set without a request so the next step runs at once with a null param.
            nkLProcState.setState(3);
            // The next step's end flag becomes this step's return value.
            isEnd = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return isEnd;
    }
}
