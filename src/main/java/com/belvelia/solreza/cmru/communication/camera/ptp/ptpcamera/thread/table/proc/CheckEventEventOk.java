/*
 * Turns an object-info reply into an NKL_NOTIFY_ADD_OBJECT notification, then advances to the next
 * pending added-object event. The reply data set is copied field by field into an NkLObjectInfo
 * and paired with the handle that checkObjectAdd saved on the state when it queued the request.
 * CheckEventCommon then either queues another info request, keeping the check alive, or the check
 * ends in state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLAddObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLObjectInfoDataSet;

class CheckEventEventOk implements NkLEventProc {
    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        NkLCoreEventData data = (NkLCoreEventData) param;
        // The cast requires an NkLCheckEvent state, which holds both the pending list and the
        // current handle.
        NkLCheckEvent p = (NkLCheckEvent) state;
        // Only data of type NKL_DATA_TYPE_OBJECT_INFO_DATA_SET carries object info; any other data
        // type gives no notification, but the queue still advances.
        if (NkLCoreConstructs.NKL_DATA_TYPE_OBJECT_INFO_DATA_SET == data.getDataType()) {
            NkLObjectInfoDataSet infoDataSet = (NkLObjectInfoDataSet) data.getData();
            NkLObjectInfo objectInfo = new NkLObjectInfo();
            objectInfo.setStorageID(infoDataSet.getStorageID());
            objectInfo.setObjectFormat(infoDataSet.getObjectFormat());
            // The numeric protection status becomes a boolean: 0 gives false, and any other value,
            // such as 1, gives true.
            if (infoDataSet.getProtectionStatus() == 0) {
                objectInfo.setProtectionStatus(false);
            } else {
                objectInfo.setProtectionStatus(true);
            }
            objectInfo.setObjectCompressedSize(infoDataSet.getObjectCompressedSize());
            objectInfo.setThumbFormat(infoDataSet.getThumbFormat());
            objectInfo.setThumbCompressedSize(infoDataSet.getThumbCompressedSize());
            objectInfo.setThumbPixWidth(infoDataSet.getThumbPixWidth());
            objectInfo.setThumbPixHeight(infoDataSet.getThumbPixHeight());
            objectInfo.setImagePixWidth(infoDataSet.getImagePixWidth());
            objectInfo.setImagePixHeight(infoDataSet.getImagePixHeight());
            objectInfo.setImageBitDepth(infoDataSet.getImageBitDepth());
            // The parent is a raw value in the data set and is wrapped in an NkLObjectHandle here.
            objectInfo.setParentObject(new NkLObjectHandle(infoDataSet.getParentObject()));
            objectInfo.setAssociationType(infoDataSet.getAssociationType());
            objectInfo.setFilename(infoDataSet.getFilename());
            objectInfo.setCaptureDate(infoDataSet.getCaptureDate());
            objectInfo.setModificationDate(infoDataSet.getModificationDate());
            // p.getObjectHandle() is the handle of the object whose info was just requested, so
            // this handler relies on checkObjectAdd having run first.
            thread.executeNotify(NkLEventCode.NKL_NOTIFY_ADD_OBJECT, new NkLAddObject(p.getObjectHandle(), objectInfo));
        }
        boolean isEnd = true;
        // Example: with two entries left in the list, the next two replies each queue one more
        // request, and the reply after that finds the list empty and ends the check.
        if (new CheckEventCommon().checkObjectAdd(thread, p)) {
            isEnd = false;
        }
        if (isEnd) {
            p.setState(0);
        }
        return isEnd;
    }
}
