/*
 * Turns a successful ObjectInfo reply from the core layer into the camera-layer NkLObjectInfo.
 * Inside the data-type check, the NkLObjectInfoDataSet is copied field by field. The protection
 * status is turned into a boolean, and the parent handle is wrapped in NkLObjectHandle. The result
 * is reported under NKL_RES_GET_OBJECT_INFO with result code 1, and the process goes back to state
 * 0. Event data of another type changes nothing and sends no response.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLResponse;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLObjectInfoDataSet;

/**
 * ObjectHandleに対するObjectInfo要求が正常に終了した場合に、 <br>
 * PTPカメラ層プロセスの初期状態へ遷移する処理.
 */
class GetObjectInfoOK implements NkLEventProc {

    @Override
    public boolean proc(
            final NkLMainThread mainThread,
            final NkLProcState procState,
            final int eventCode,
            final Object eventData
    ) {
        // イベントデータからObjectInfoデータセットを取り出す.
        final NkLCoreEventData coreEventData = (NkLCoreEventData) eventData;
        // The data set's getters are called only inside the type check below, so its fields are
        // read only for NKL_DATA_TYPE_OBJECT_INFO_DATA_SET events.
        final NkLObjectInfoDataSet objectInfo = (NkLObjectInfoDataSet) coreEventData.getData();

        // Only data type NKL_DATA_TYPE_OBJECT_INFO_DATA_SET is handled; any other type leaves the
        // state unchanged and still returns true, so the process keeps waiting.
        if (NkLCoreConstructs.NKL_DATA_TYPE_OBJECT_INFO_DATA_SET == coreEventData.getDataType()) {
            // ObjectInfo
            final NkLObjectInfo info = new NkLObjectInfo();
            // Only a raw protection status of exactly 1 becomes true; 0, or any other value such
            // as 2, becomes false.
            final boolean isProtect = 1 == objectInfo.getProtectionStatus();
            // Storage ID, object format, and the size and pixel fields are copied unchanged, so
            // their ranges are whatever the core data set returns.
            info.setStorageID(objectInfo.getStorageID());
            info.setObjectFormat(objectInfo.getObjectFormat());
            info.setProtectionStatus(isProtect);
            info.setObjectCompressedSize(objectInfo.getObjectCompressedSize());
            info.setThumbFormat(objectInfo.getThumbFormat());
            info.setThumbCompressedSize(objectInfo.getThumbCompressedSize());
            info.setThumbPixWidth(objectInfo.getThumbPixWidth());
            info.setThumbPixHeight(objectInfo.getThumbPixHeight());
            info.setImagePixWidth(objectInfo.getImagePixWidth());
            info.setImagePixHeight(objectInfo.getImagePixHeight());
            info.setImageBitDepth(objectInfo.getImageBitDepth());
            // The parent is wrapped in a new NkLObjectHandle instead of being passed as the raw
            // value the data set returns.
            info.setParentObject(new NkLObjectHandle(objectInfo.getParentObject()));
            info.setAssociationType(objectInfo.getAssociationType());
            // The filename and both dates are passed through exactly as the data set returns them,
            // with no conversion here.
            info.setFilename(objectInfo.getFilename());
            info.setCaptureDate(objectInfo.getCaptureDate());
            info.setModificationDate(objectInfo.getModificationDate());

            // Get Object Info完了通知を行う.
            final NkLPTPCameraIF ptpCameraIF =
                    mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
            // Without an interface, the info object built above is discarded, yet the state reset
            // below still runs.
            if (ptpCameraIF != null) {
                NkLResponse response = ptpCameraIF.getResponse();
                // The filled NkLObjectInfo is the response payload. It is the only success path
                // here that carries data, paired with result code 1.
                response.responseResult(NkLEventCode.NKL_RES_GET_OBJECT_INFO,
                        1,
                        info
                );
            }

            // The reset sits inside the type check, so it happens only after a
            // NKL_DATA_TYPE_OBJECT_INFO_DATA_SET result has been reported.
            procState.setState(0);
        }
        return true;
    }
}
