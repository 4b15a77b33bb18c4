/*
 * Handles a successful GetObjectInfo reply in the live-view release check. The
 * NkLObjectInfoDataSet fields are copied into a new NkLObjectInfo, paired with the handle stored
 * when the request was queued, and sent as an NKL_NOTIFY_ADD_OBJECT notify.
 * CheckOffLVReleaseCommon.checkEvent then queues the next object's request or, with the queue
 * empty and capture complete, sets the main state to 3. The state resets to 0 only when no request
 * is outstanding.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLAddObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewReleaseEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLObjectInfoDataSet;

class CheckOffLVReleaseEventOk implements NkLEventProc {
    CheckOffLVReleaseEventOk() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread hThread, NkLProcState hProcState, int nowState, Object param) {
        NkLCoreEventData hCoreEvent = (NkLCoreEventData) param;
        // Both casts assume an NkLCoreEventData parameter and an NkLCheckLiveViewReleaseEvent
        // state; other types throw ClassCastException.
        NkLCheckLiveViewReleaseEvent hLVReleaseEvent = (NkLCheckLiveViewReleaseEvent) hProcState;
        // A payload other than NKL_DATA_TYPE_OBJECT_INFO_DATA_SET sends no notify but the queue
        // still advances.
        if (NkLCoreConstructs.NKL_DATA_TYPE_OBJECT_INFO_DATA_SET == hCoreEvent.getDataType()) {
            NkLObjectInfoDataSet data = (NkLObjectInfoDataSet) hCoreEvent.getData();
            NkLObjectInfo hObj = new NkLObjectInfo();
            hObj.setStorageID(data.getStorageID());
            hObj.setObjectFormat(data.getObjectFormat());
            // Any nonzero status maps to true: 0 gives false, while 1 or 32769 gives true.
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
            // The parent arrives as an int and is boxed into an NkLObjectHandle here.
            hObj.setParentObject(new NkLObjectHandle(Integer.valueOf(data.getParentObject())));
            hObj.setAssociationType(data.getAssociationType());
            hObj.setFilename(data.getFilename());
            hObj.setCaptureDate(data.getCaptureDate());
            hObj.setModificationDate(data.getModificationDate());
            // getObjectHandle returns the handle CheckOffLVReleaseCommon built from the entry's
            // eventParam when it queued this request.
            NkLAddObject addObject = new NkLAddObject(hLVReleaseEvent.getObjectHandle(), hObj);
            hThread.executeNotify(NkLEventCode.NKL_NOTIFY_ADD_OBJECT, addObject);
        }
        boolean ret = new CheckOffLVReleaseCommon().checkEvent(hThread, hLVReleaseEvent);
        // A false result means another request was queued, and the state stays at 2 for its reply.
        if (ret) {
            hLVReleaseEvent.setState(0);
        }
        return ret;
    }
}
