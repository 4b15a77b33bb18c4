/*
 * Handles a core reply in the live-view image sequence. When the response code equals
 * NKL_ID_NOT_LIVE_VIEW, the step queues NKL_ID_START_LIVE_VIEW and keeps waiting. Any other
 * response is reported as an image update with no image, and GetLVImageCommon's frame-count check
 * then decides whether the sequence ends.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Handles the reply to starting live view; response NKL_ID_NOT_LIVE_VIEW triggers operation NKL_ID_START_LIVE_VIEW instead of
 * reporting.
 */
class GetLVImageStartLV implements NkLEventProc {
    GetLVImageStartLV() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean isEnd;
        // Casts param without a null check, so a reply must always be supplied.
        NkLCoreEventData nkLCoreEventData = (NkLCoreEventData) param;
        // Only the response code is compared; the reply's other contents are not read on this
        // path.
        if (NkLCoreConstructs.NKL_ID_NOT_LIVE_VIEW == nkLCoreEventData.getResponseCode()) {
            // Sends NKL_ID_START_LIVE_VIEW and waits for it in state 9, keeping the sequence open.
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_START_LIVE_VIEW, 0, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_START_LIVE_VIEW);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(9);
            isEnd = false;
        } else {
            // Any other code, including success, is converted to an event result and sent with
            // prohibition condition 0 and a null image.
            NkLLiveViewObject nkLLiveViewObject = new NkLLiveViewObject();
            nkLLiveViewObject.setEventResult(NkLProcCommon.convertResponse(nkLCoreEventData));
            nkLLiveViewObject.setProhibitionCondition(0);
            nkLLiveViewObject.setLiveViewImage(null);
            nkLMainThread.executeNotify(NkLEventCode.NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE, nkLLiveViewObject);
            // A false frame-count check ends the sequence; a true result leaves it open without a
            // state change here.
            if (!new GetLVImageCommon().checkDscConditionFrameNumProc(nkLMainThread, nkLProcState)) {
                isEnd = true;
            } else {
                isEnd = false;
            }
        }
        if (isEnd) {
            // Reached only from the notify path, since the start-live-view path sets isEnd to
            // false.
            nkLProcState.setState(0);
        }
        return isEnd;
    }
}
