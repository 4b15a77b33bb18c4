package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing (with state check)
 * Starts live view on a specific response, otherwise notifies and checks the camera condition
 */
class GetLVImageAndChkStartLV implements NkLEventProc {

    @Override
    public boolean proc(final NkLMainThread thread, final NkLProcState state, final int eventCode, final Object data) {
        boolean nextflg = false;

        NkLCoreEventData coreData = (NkLCoreEventData)data;

        // Only this response code restarts live view; every other response is reported with an
        // empty image and then falls back to the frame-count checks.
        if (NkLCoreConstructs.NKL_ID_NOT_LIVE_VIEW == coreData.getResponseCode()) {
            // Transmitting the PTP commands to Core Thread
            int tID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_START_LIVE_VIEW, 0, 0, 0, 0, null);

            // Update the NkLProcStatus
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_START_LIVE_VIEW);
            state.setTransactionID(tID);
            // State 9 waits for the start command's response; false is returned because that
            // response is still outstanding.
            state.setState(9);
        } else {
            // This object is filled and passed on by the notify below, so listeners
            // get the response code from it.
            NkLLiveViewObject object = new NkLLiveViewObject();
            object.setEventResult(NkLProcCommon.convertResponse(coreData));
            object.setProhibitionCondition(0);
            object.setLiveViewImage(null);

            // Notify live view image update
            thread.executeNotify(NkLEventCode.NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE, object);

            GetLVImageAndChkCommon comProc = new GetLVImageAndChkCommon();
            /* [check Condition&Imagecount]Process */
            if (!comProc.checkDscConditionFrameNumProc(thread, state)) {
                nextflg = true;
            }
        }

        // Reached only when the condition check queued nothing, which ends the sequence in idle.
        if (nextflg) {
            state.setState(0);
        }
        return nextflg;
    }

}
