package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing
 * Handles the response of DeviceReady
 */
class GetLVImageCheckDeviceReady implements NkLEventProc {

    /**
     * Handles the DeviceReady response. Busy retries through a timer until 5000 ms have passed
     * since the start time saved when DeviceReady was sent, then fetches the image anyway.
     */
    @Override
    public boolean proc(final NkLMainThread thread, final NkLProcState state, final int eventCode, final Object data) {
        boolean nextflg = false;
        int tID;
        NkLCoreEventData coreData = (NkLCoreEventData) data;

        switch (coreData.getResponseCode()) {
            case NkLCoreConstructs.NKL_ID_DEVICE_BUSY:
                // if DeviceBusy
                NkLGetLiveViewImage stateData = (NkLGetLiveViewImage)state;
                // The elapsed time is measured from the start time saved when DeviceReady was
                // sent. For example, a start at 1000 and now at 4500 gives 3500 ms, so the timer
                // retries; at 6001 the image is fetched.
                if (5000L > (System.currentTimeMillis() - stateData.getStartTime())) {
                    // Time out is not reached.
                    // Start Timer
                    thread.getMainData().createDeviceReadyTimer(thread);
                } else {
                    // Time out is reached.
                    // Getting the LiveView Image via PTP GetLiveViewImage protocol command
                    // Transmitting the PTP commands to Core Thread
                    tID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE, 0, 0, 0, 0, null);
                    // Update the NkLProcStatus
                    state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE);
                    state.setTransactionID(tID);
                    state.setState(11);
                }
                break;
            // These response codes are not retried; the image is requested straight away, just as
            // after a busy timeout.
            case NkLCoreConstructs.NKL_ID_OUT_OF_FOCUS:
            case NkLCoreConstructs.NKL_ID_MF_DRIVE_STEP_END:
            case NkLCoreConstructs.NKL_ID_MF_DRIVE_STEP_INSUFFICIENCY:
            case NkLCoreConstructs.NKL_ID_BULB_RELEASE_BUSY:
                // Getting the LiveView Image via PTP GetLiveViewImage protocol command
                // Transmitting the PTP commands to Core Thread.
                tID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE, 0, 0, 0, 0, null);
                // Update the NkLProcStatus
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE);
                state.setTransactionID(tID);
                state.setState(11);
                break;
            // Any other response skips the image and goes to the camera condition and frame-count
            // checks; idle follows only if they queue nothing.
            default:
                GetLVImageCommon comProc = new GetLVImageCommon();
                /* [check Condition&Imagecount]Process */
                if(!comProc.checkDscConditionFrameNumProc(thread, state)) {
                    nextflg = true;
                }
                break;
        }

        if (nextflg) {
            state.setState(0);
        }
        return nextflg;
    }

}
