/*
 * Handles a live-view condition reply by sending NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE with no image.
 * It then ends the sequence unless the frame-number check asks for more. A condition value of 0
 * takes the event result from the reply's response, while any nonzero value uses 101. The value
 * itself is passed on as the prohibition condition.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetLVImageAndChkNotifyLVCondition implements NkLEventProc {
    GetLVImageAndChkNotifyLVCondition() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventId, Object param) {
        NkLLiveViewObject nkLLiveViewObject;
        NkLCoreEventData nkLCoreEventData = (NkLCoreEventData) param;
        int convertCoreDataToInt = NkLProcCommon.convertCoreDataToInt(nkLCoreEventData);
        if (convertCoreDataToInt == 0) {
            nkLLiveViewObject = new NkLLiveViewObject();
            nkLLiveViewObject.setEventResult(NkLProcCommon.convertResponse(nkLCoreEventData));
        } else {
            nkLLiveViewObject = new NkLLiveViewObject();
            nkLLiveViewObject.setEventResult(101);
        }
        nkLLiveViewObject.setProhibitionCondition(convertCoreDataToInt);
        nkLLiveViewObject.setLiveViewImage(null);
        nkLMainThread.executeNotify(NkLEventCode.NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE, nkLLiveViewObject);
        boolean result = true;
        // When checkDscConditionFrameNumProc returns true, the proc returns false and leaves the
        // state as that call set it. Otherwise the state resets to 0 and true is returned, ending
        // the sequence.
        if (new GetLVImageAndChkCommon().checkDscConditionFrameNumProc(nkLMainThread, nkLProcState)) {
            result = false;
        }
        if (result) {
            nkLProcState.setState(0);
        }
        return result;
    }
}
