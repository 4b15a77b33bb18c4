/*
 * Turns a live-view object reply into an image notification for listeners and copies the same data
 * into the shared live-view image info. When the new image shows that AF cannot drive or has no AF
 * status, it queues NKL_FOCUS_END. It then runs the frame-number check. That check decides whether
 * the sequence ends with state 0 and true or goes on with false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCameraEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLLiveViewObjectDataSet;

/**
 * Only replies of data type NKL_DATA_TYPE_LIVE_VIEW_OBJECT_DATA_SET carry an image. Any other type
 * skips the notification but still runs the frame-number check.
 */
class GetLVImageAndChkNotifyLVImage implements NkLEventProc {
    GetLVImageAndChkNotifyLVImage() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventId, Object param) {
        NkLCoreEventData nkLCoreEventData = (NkLCoreEventData) param;
        GetLVImageAndChkCommon getLVImageAndChkCommon = new GetLVImageAndChkCommon();
        if (NkLCoreConstructs.NKL_DATA_TYPE_LIVE_VIEW_OBJECT_DATA_SET == nkLCoreEventData.getDataType()) {
            NkLLiveViewObjectDataSet nkLLiveViewObjectDataSet = (NkLLiveViewObjectDataSet) nkLCoreEventData.getData();
            NkLLiveViewImage nkLLiveViewImage = new NkLLiveViewImage();
            // The same data set fills two targets: a new image with flag true for the
            // notification, and the shared image info with flag false after the notify. The AF
            // test below reads the new image, not the shared one.
            getLVImageAndChkCommon.setLiveViewImage(nkLLiveViewImage, nkLLiveViewObjectDataSet, true);
            NkLLiveViewObject nkLLiveViewObject = new NkLLiveViewObject();
            // An image reply always reports event result 1 and prohibition condition 0. The
            // condition and error steps instead take the event result from the reply.
            nkLLiveViewObject.setEventResult(1);
            nkLLiveViewObject.setProhibitionCondition(0);
            nkLLiveViewObject.setLiveViewImage(nkLLiveViewImage);
            nkLMainThread.executeNotify(NkLEventCode.NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE, nkLLiveViewObject);
            getLVImageAndChkCommon.setLiveViewImage(nkLMainThread.getMainData().getLiveViewImageInfo(), nkLLiveViewObjectDataSet, false);
            // If AF cannot drive or AF status is false, NKL_FOCUS_END is queued, but only when the
            // main thread reports it can run now.
            if ((!nkLLiveViewImage.getCanAfDrive() || !nkLLiveViewImage.getAfStatus()) && 1 == nkLMainThread.checkEventFeasible(NkLCameraEventCode.NKL_FOCUS_END)) {
                NkLProcTableID procTableID = nkLMainThread.getProcTableID(NkLCameraEventCode.NKL_FOCUS_END);
                // The queued event carries the proc table ID looked up for NKL_FOCUS_END, 0 as its
                // first value and no parameter.
                nkLMainThread.putQueue(new NkLEventData(0, NkLCameraEventCode.NKL_FOCUS_END, procTableID, null));
            }
        }
        boolean result = true;
        // A true result from the check keeps the sequence going, so the state is not reset and
        // false is returned.
        if (getLVImageAndChkCommon.checkDscConditionFrameNumProc(nkLMainThread, nkLProcState)) {
            result = false;
        }
        if (result) {
            nkLProcState.setState(0);
        }
        return result;
    }
}
