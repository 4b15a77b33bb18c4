/*
 * Handles an object info reply during the release check. A reply of data type
 * NKL_DATA_TYPE_OBJECT_INFO_DATA_SET is copied field by field into a NkLObjectInfo and sent,
 * together with the stored object handle, as NKL_NOTIFY_ADD_OBJECT. Any reply then advances to the
 * next queued object through CheckReleaseCommon. The procedure ends in state 0 once the list is
 * empty.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLAddObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckReleaseEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLObjectInfoDataSet;

class CheckReleaseEventOk implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        NkLCoreEventData coreEventData = (NkLCoreEventData) eventData;
        // The state must be a NkLCheckReleaseEvent, which carries the handle and the list set by
        // CheckReleaseCommon.
        NkLCheckReleaseEvent checkReleaseEvent = (NkLCheckReleaseEvent) procState;
        boolean procEnd;

        // Another data type sends no notification but still moves on, so one unexpected reply does
        // not stop the remaining objects being queried.
        if (NkLCoreConstructs.NKL_DATA_TYPE_OBJECT_INFO_DATA_SET == coreEventData.getDataType()) {
            NkLObjectInfoDataSet objectInfoData = (NkLObjectInfoDataSet) coreEventData.getData();
            NkLObjectInfo objectInfo = new NkLObjectInfo(); // NP->NKL
            objectInfo.setStorageID(objectInfoData.getStorageID());
            objectInfo.setObjectFormat(objectInfoData.getObjectFormat());
            // The numeric protection status becomes a boolean: 0 maps to false, and any other
            // value, such as 1, maps to true.
            if (objectInfoData.getProtectionStatus() == 0) {
                objectInfo.setProtectionStatus(false);
            } else {
                objectInfo.setProtectionStatus(true);
            }
            objectInfo.setObjectCompressedSize(objectInfoData.getObjectCompressedSize());
            objectInfo.setThumbFormat(objectInfoData.getThumbFormat());
            objectInfo.setThumbCompressedSize(objectInfoData.getThumbCompressedSize());
            objectInfo.setThumbPixWidth(objectInfoData.getThumbPixWidth());
            objectInfo.setThumbPixHeight(objectInfoData.getThumbPixHeight());
            objectInfo.setImagePixWidth(objectInfoData.getImagePixWidth());
            objectInfo.setImagePixHeight(objectInfoData.getImagePixHeight());
            objectInfo.setImageBitDepth(objectInfoData.getImageBitDepth());
            // The parent is a raw value in the data set and is wrapped in a NkLObjectHandle here.
            objectInfo.setParentObject(new NkLObjectHandle(objectInfoData.getParentObject()));
            objectInfo.setAssociationType(objectInfoData.getAssociationType());
            objectInfo.setFilename(objectInfoData.getFilename());
            objectInfo.setCaptureDate(objectInfoData.getCaptureDate());
            objectInfo.setModificationDate(objectInfoData.getModificationDate());

            // The handle comes from the state, where checkObjectAdd set it when this query was
            // queued, not from the reply.
            NkLAddObject notify = new NkLAddObject(checkReleaseEvent.getObjectHandle(), objectInfo);
            mainThread.executeNotify(NkLEventCode.NKL_NOTIFY_ADD_OBJECT, notify);
        }

        CheckReleaseCommon common = new CheckReleaseCommon();
        // Queues the next object's info query, or reports an empty list, which ends the procedure.
        procEnd = !common.checkObjectAdd(mainThread, checkReleaseEvent);
        if (procEnd) {
            checkReleaseEvent.setState(0);
        }

        return procEnd;
    }
}
