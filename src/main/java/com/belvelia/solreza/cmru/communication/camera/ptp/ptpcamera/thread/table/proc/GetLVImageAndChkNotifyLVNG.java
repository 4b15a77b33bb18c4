/*
 * Reports a live-view reply that carries no image. It sends NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE with
 * no image, prohibition condition 0 and the event result taken from the reply's response, then
 * runs the frame-number check.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetLVImageAndChkNotifyLVNG implements NkLEventProc {
    GetLVImageAndChkNotifyLVNG() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventId, Object param) {
        NkLLiveViewObject nkLLiveViewObject = new NkLLiveViewObject();
        nkLLiveViewObject.setEventResult(NkLProcCommon.convertResponse((NkLCoreEventData) param));
        nkLLiveViewObject.setProhibitionCondition(0);
        nkLLiveViewObject.setLiveViewImage(null);
        nkLMainThread.executeNotify(NkLEventCode.NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE, nkLLiveViewObject);
        boolean result = true;
        // A true result from checkDscConditionFrameNumProc makes the proc return false and leave
        // the state alone. Otherwise the state resets to 0 and true ends the sequence.
        if (new GetLVImageAndChkCommon().checkDscConditionFrameNumProc(nkLMainThread, nkLProcState)) {
            result = false;
        }
        if (result) {
            nkLProcState.setState(0);
        }
        return result;
    }
}
