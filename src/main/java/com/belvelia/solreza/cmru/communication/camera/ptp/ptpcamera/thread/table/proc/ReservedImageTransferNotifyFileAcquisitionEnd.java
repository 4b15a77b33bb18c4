package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Handles the data returned for the current handle in a reserved transfer: saves it, advances the
 * list index, then queues operation NKL_ID_NOTIFY_FILE_ACQUISITION_END and moves to state 5.
 */
class ReservedImageTransferNotifyFileAcquisitionEnd implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        byte[] data = (byte[]) ((NkLCoreEventData) param).getData();
        NkLImageObject imageObject = new NkLImageObject(data);
        NkLImageTransfer transfer = (NkLImageTransfer) state;
        // When no camera interface is registered under this ID, the image is dropped unsaved, but
        // the index still advances and the end notice is still sent.
        NkLPTPCameraIF ptpCameraIF = thread.getPtpCameraIF(state.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getGuiApiMethods().saveStorage(imageObject, (NkLObjectHandle) transfer.getHandleList().get(transfer.getListIndex()), transfer.getImageType());
            thread.executeNotify(NkLEventCode.NKL_NOTIFY_SAVE_IMAGE_TRANSFER, null);
        }
        // The index must advance here, before the next handler checks it against the list size, or
        // the same handle would be fetched again.
        transfer.setListIndex(transfer.getListIndex() + 1);
        // vendor operation NKL_ID_NOTIFY_FILE_ACQUISITION_END: notify the camera that file acquisition ended
        int transactionId = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NOTIFY_FILE_ACQUISITION_END, 0, 0, 0, 0, null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NOTIFY_FILE_ACQUISITION_END);
        state.setTransactionID(transactionId);
        state.setState(5);
        // Returning false keeps this state active while it waits for the reply to NKL_ID_NOTIFY_FILE_ACQUISITION_END.
        return false;
    }
}
