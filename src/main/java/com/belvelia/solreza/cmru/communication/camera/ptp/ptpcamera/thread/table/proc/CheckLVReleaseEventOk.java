/*
 * Converts an object-info reply on the release path into an NKL_NOTIFY_ADD_OBJECT notification,
 * then calls CheckLVReleaseCommon to queue the next object's request or end the check. The
 * notified handle is the one CheckLVReleaseCommon stored when it queued this request, so each
 * reply is matched to the entry that caused it. The state is reset to 0 only when checkEvent
 * reports that nothing more was queued.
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

class CheckLVReleaseEventOk implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread ptpMain, NkLProcState state, int transactionID, Object data) {
        NkLCoreEventData coreData = (NkLCoreEventData) data;
        NkLCheckLiveViewReleaseEvent chkLvReleaseEvent = (NkLCheckLiveViewReleaseEvent) state;
        int dataType = coreData.getDataType();
        // Only data type NKL_DATA_TYPE_OBJECT_INFO_DATA_SET is read as an object-info dataset. For
        // other types the notify is skipped but the queue still advances.
        if (NkLCoreConstructs.NKL_DATA_TYPE_OBJECT_INFO_DATA_SET == dataType) {
            NkLObjectInfoDataSet recvInfo = (NkLObjectInfoDataSet) coreData.getData();
            // The dataset is copied field by field into NkLObjectInfo; only the protection status
            // and the parent object are converted.
            NkLObjectInfo objectInfo = new NkLObjectInfo();
            objectInfo.setStorageID(recvInfo.getStorageID());
            objectInfo.setObjectFormat(recvInfo.getObjectFormat());

            // Any nonzero protection status becomes true, so both 1 and 0xFFFF give true; only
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
            // The raw parent value is wrapped in an NkLObjectHandle, matching the type used for
            // the object's own handle.
            objectInfo.setParentObject(new NkLObjectHandle(recvInfo.getParentObject()));
            objectInfo.setAssociationType(recvInfo.getAssociationType());
            objectInfo.setFilename(recvInfo.getFilename());
            objectInfo.setCaptureDate(recvInfo.getCaptureDate());
            objectInfo.setModificationDate(recvInfo.getModificationDate());

            // Read the handle before checkEvent below, since that call overwrites it with the
            // handle of the next entry in the list.
            NkLAddObject addObject = new NkLAddObject(chkLvReleaseEvent.getObjectHandle(), objectInfo);
            ptpMain.executeNotify(NkLEventCode.NKL_NOTIFY_ADD_OBJECT, addObject);
        }

        boolean result = new CheckLVReleaseCommon().checkEvent(ptpMain, chkLvReleaseEvent);

        // False means checkEvent already queued the next request and set state 2, so that state
        // must be kept.
        if (result) {
            state.setState(0);
        }
        return result;
    }
}
