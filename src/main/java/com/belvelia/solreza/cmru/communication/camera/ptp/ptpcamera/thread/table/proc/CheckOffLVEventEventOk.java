/*
 * Handles a successful GetObjectInfo reply in the live-view event check. The reply's
 * NkLObjectInfoDataSet is copied field by field into a new NkLObjectInfo, paired with the handle
 * the request was sent for, and published as an NKL_NOTIFY_ADD_OBJECT notify.
 * CheckOffLVEventCommon.checkEvent then requests the next queued object or, once the queue is
 * empty and capture is complete, sets the main state to 3. The state resets to 0 only when no new
 * request is outstanding.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLAddObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLObjectInfoDataSet;

class CheckOffLVEventEventOk implements NkLEventProc {
    CheckOffLVEventEventOk() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread hThread, NkLProcState hProcState, int nowState, Object param) {
        NkLCoreEventData hCoreEvent = (NkLCoreEventData) param;
        // Both casts assume an NkLCoreEventData parameter and an NkLCheckLiveViewEvent state;
        // other types throw ClassCastException.
        NkLCheckLiveViewEvent hLVEvent = (NkLCheckLiveViewEvent) hProcState;
        // Only data type NKL_DATA_TYPE_OBJECT_INFO_DATA_SET carries object info. Any other payload
        // skips the notify but still advances the queue.
        if (NkLCoreConstructs.NKL_DATA_TYPE_OBJECT_INFO_DATA_SET == hCoreEvent.getDataType()) {
            NkLObjectInfoDataSet data = (NkLObjectInfoDataSet) hCoreEvent.getData();
            NkLObjectInfo hObj = new NkLObjectInfo();
            hObj.setStorageID(data.getStorageID());
            hObj.setObjectFormat(data.getObjectFormat());
            // Any nonzero status maps to true: 0 gives false, while 1 or 32769 both give true.
            if (data.getProtectionStatus() == 0) {
                hObj.setProtectionStatus(false);
            } else {
                hObj.setProtectionStatus(true);
            }
            hObj.setObjectCompressedSize(data.getObjectCompressedSize());
            hObj.setThumbFormat(data.getThumbFormat());
            hObj.setThumbCompressedSize(data.getThumbCompressedSize());
            hObj.setThumbPixWidth(data.getThumbPixWidth());
            hObj.setThumbPixHeight(data.getThumbPixHeight());
            hObj.setImagePixWidth(data.getImagePixWidth());
            hObj.setImagePixHeight(data.getImagePixHeight());
            hObj.setImageBitDepth(data.getImageBitDepth());
            // The parent arrives as an int in the data set and is boxed into an NkLObjectHandle
            // here.
            hObj.setParentObject(new NkLObjectHandle(Integer.valueOf(data.getParentObject())));
            hObj.setAssociationType(data.getAssociationType());
            hObj.setFilename(data.getFilename());
            hObj.setCaptureDate(data.getCaptureDate());
            hObj.setModificationDate(data.getModificationDate());
            // getObjectHandle returns the handle CheckOffLVEventCommon stored when it queued this
            // GetObjectInfo request, so the info and handle match only if this reply answers that
            // request.
            NkLAddObject addObject = new NkLAddObject(hLVEvent.getObjectHandle(), hObj);
            hThread.executeNotify(NkLEventCode.NKL_NOTIFY_ADD_OBJECT, addObject);
        }
        boolean endFlag = new CheckOffLVEventCommon().checkEvent(hThread, hLVEvent);
        // A false result means another GetObjectInfo request was queued, and the state stays at 2
        // for its reply.
        if (endFlag) {
            hLVEvent.setState(0);
        }
        return endFlag;
    }
}
