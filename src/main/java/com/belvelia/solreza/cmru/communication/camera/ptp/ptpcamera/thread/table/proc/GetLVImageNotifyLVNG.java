/*
 * Reports a core reply as a live-view image update that carries no image, then decides whether the
 * sequence ends. The reply is turned into an event result, wrapped in a fresh NkLLiveViewObject
 * and sent to listeners. GetLVImageCommon then checks the frame count, and only a false result
 * closes the sequence.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetLVImageNotifyLVNG implements NkLEventProc {
    GetLVImageNotifyLVNG() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean isEnd;
        // A new object is built on each call, so every notification carries prohibition condition
        // 0 and a null image.
        NkLLiveViewObject nkLLiveViewObject = new NkLLiveViewObject();
        // Casts param without a null check, so this step must only be dispatched with an
        // NkLCoreEventData.
        nkLLiveViewObject.setEventResult(NkLProcCommon.convertResponse((NkLCoreEventData) param));
        nkLLiveViewObject.setProhibitionCondition(0);
        nkLLiveViewObject.setLiveViewImage(null);
        nkLMainThread.executeNotify(NkLEventCode.NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE, nkLLiveViewObject);
        // A false frame-count check ends the sequence here; a true result returns false and leaves
        // the state untouched by this method.
        if (!new GetLVImageCommon().checkDscConditionFrameNumProc(nkLMainThread, nkLProcState)) {
            isEnd = true;
        } else {
            isEnd = false;
        }
        if (isEnd) {
            nkLProcState.setState(0);
        }
        return isEnd;
    }
}
