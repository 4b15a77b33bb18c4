/*
 * Turns an object-info reply from the camera core into an NKL_NOTIFY_ADD_OBJECT notification, then
 * hands control back to CheckLVEventCommon to request the next queued object or finish. The handle
 * sent with the notification is the one checkEvent stored when it queued this request, so the two
 * alternate: checkEvent queues a request and stores a handle, this handler reports that object and
 * calls checkEvent again. The state goes to 0 only once nothing remains queued.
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

class CheckLVEventEventOk implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread ptpMain, NkLProcState state, int transactionID, Object data) {
        NkLCoreEventData coreData = (NkLCoreEventData) data;
        NkLCheckLiveViewEvent chkLvEvent = (NkLCheckLiveViewEvent) state;
        int dataType = coreData.getDataType();
        // Only data type NKL_DATA_TYPE_OBJECT_INFO_DATA_SET carries an object-info dataset. For any
        // other type the notification is skipped, but the queue still advances.
        if (NkLCoreConstructs.NKL_DATA_TYPE_OBJECT_INFO_DATA_SET == dataType) {
            NkLObjectInfoDataSet recvInfo = (NkLObjectInfoDataSet) coreData.getData();
            // Copies the dataset field by field into the notification's NkLObjectInfo; only the
            // protection status and the parent object change form on the way.
            NkLObjectInfo objectInfo = new NkLObjectInfo();
            objectInfo.setStorageID(recvInfo.getStorageID());
            objectInfo.setObjectFormat(recvInfo.getObjectFormat());

            // Any nonzero protection status maps to true, so both 1 and 0xFFFF give true; only
            // exactly 0 gives false.
            if (recvInfo.getProtectionStatus() == 0) {
                objectInfo.setProtectionStatus(false);
            } else {
                objectInfo.setProtectionStatus(true);
            }

            objectInfo.setObjectCompressedSize(recvInfo.getObjectCompressedSize());
            objectInfo.setThumbFormat(recvInfo.getThumbFormat());
            objectInfo.setThumbCompressedSize(recvInfo.getThumbCompressedSize());
            objectInfo.setThumbPixWidth(recvInfo.getThumbPixWidth());
            objectInfo.setThumbPixHeight(recvInfo.getThumbPixHeight());
            objectInfo.setImagePixWidth(recvInfo.getImagePixWidth());
            objectInfo.setImagePixHeight(recvInfo.getImagePixHeight());
            objectInfo.setImageBitDepth(recvInfo.getImageBitDepth());
            // The raw parent value is wrapped in an NkLObjectHandle, the same type checkEvent uses
            // for the object's own handle.
            objectInfo.setParentObject(new NkLObjectHandle(recvInfo.getParentObject()));
            objectInfo.setAssociationType(recvInfo.getAssociationType());
            objectInfo.setFilename(recvInfo.getFilename());
            objectInfo.setCaptureDate(recvInfo.getCaptureDate());
            objectInfo.setModificationDate(recvInfo.getModificationDate());

            // The handle must be read here, before checkEvent runs below, because checkEvent
            // replaces it with the next entry's handle.
            NkLAddObject addObject = new NkLAddObject(chkLvEvent.getObjectHandle(), objectInfo);
            ptpMain.executeNotify(NkLEventCode.NKL_NOTIFY_ADD_OBJECT, addObject);
        }

        boolean result = new CheckLVEventCommon().checkEvent(ptpMain, chkLvEvent);

        // False means the next request is already queued with state 2 set, so the state is left
        // alone.
        if (result) {
            state.setState(0);
        }
        return result;
    }
}
