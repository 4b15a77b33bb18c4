/*
 * Handles the core's reply during the live-view check sequence according to its response code. If
 * the camera is busy, it retries on the device-ready timer until a 5000 ms window runs out. A few
 * recoverable codes go straight to a live-view image request. Any other code is reported to
 * listeners with no image, and then the frame checks in GetLVImageAndChkCommon decide whether the
 * sequence ends. The returned flag is true only when nothing more is pending, and in that case the
 * state is reset to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetLiveViewImageAndCheckFocus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkCheckDeviceReady implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int event, Object data) {

        boolean exitFlag;

        // コアスレッドからのデータ格納
        NkLCoreEventData coreData = (NkLCoreEventData) data;
        // The data argument must be a non-null NkLCoreEventData, because the cast and the
        // getResponseCode call both assume it.
        int responseCode = coreData.getResponseCode();

        switch (responseCode) {
            // The camera is still busy. Retry on a timer until 5000 ms have passed
            // since the start time recorded by GetLVImageAndChkDeviceReady, then request an image
            // anyway.
            case NkLCoreConstructs.NKL_ID_DEVICE_BUSY: {
                // The state must be of the live-view-and-focus state type, since the start time is
                // stored there; any other type makes this cast throw ClassCastException.
                NkLGetLiveViewImageAndCheckFocus lstate = (NkLGetLiveViewImageAndCheckFocus) state;
                long startTime = lstate.getStartTime();
                long endTime = System.currentTimeMillis();
                // Example: a start time of 1000 and a current time of 6200 give 5200, which
                // reaches the window, so the image is requested; a difference of 4000 would rearm
                // the timer instead.
                if (5000 <= endTime - startTime) {
                    int transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE, 0x00000000, 0x00000000, 0x00000000, 0x00000000, null);
                    state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE);
                    state.setTransactionID(transactionID);
                    state.setState(11);
                    exitFlag = false;
                } else {
                    thread.getMainData().createDeviceReadyTimer(thread);
                    exitFlag = false;
                }
                break;
            }
            // These codes are handled like the end of the busy window: the image is requested at
            // once without waiting, and state 11 marks that reply as the one awaited.
            case NkLCoreConstructs.NKL_ID_OUT_OF_FOCUS:
            case NkLCoreConstructs.NKL_ID_MF_DRIVE_STEP_END:
            case NkLCoreConstructs.NKL_ID_MF_DRIVE_STEP_INSUFFICIENCY:
            case NkLCoreConstructs.NKL_ID_BULB_RELEASE_BUSY: {
                int transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE, 0x00000000, 0x00000000, 0x00000000, 0x00000000, null);
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE);
                state.setTransactionID(transactionID);
                state.setState(11);
                exitFlag = false;
                break;
            }
            default:
                // Listeners get an update carrying only the converted result, a prohibition
                // condition of zero and a null image, so they must cope with a missing image.
                NkLLiveViewObject liveViewObject = new NkLLiveViewObject();
                liveViewObject.setEventResult(NkLProcCommon.convertResponse(coreData));
                liveViewObject.setProhibitionCondition(0x00000000);
                liveViewObject.setLiveViewImage(null);
                thread.executeNotify(NkLEventCode.NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE, liveViewObject);
                GetLVImageAndChkCommon common = new GetLVImageAndChkCommon();
                // A true result from the common check means another command is now queued, so this
                // handler keeps waiting; false means no check is due on this frame and the
                // sequence finishes.
                if (true == common.checkDscConditionFrameNumProc(thread, state)) {
                    // 待ち状態を継続
                    exitFlag = false;
                } else {
                    exitFlag = true;
                }
                break;
        }
        if (exitFlag) {
            // 処理が終了した場合は、待ち状態を解除
            state.setState(0);
        }
        return exitFlag;
    }
}
