/*
 * Receives sized data for the current handle, saves it through the GUI API when the camera
 * interface is still registered, and advances the shared list index. After the last handle it
 * sends the completion notification, resets the state to 0 and returns true. Otherwise it requests
 * the next handle, choosing the standard get-object command (state 2) or the sized command (state
 * 1) by the same test the request handler uses, and returns false.
 */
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

class SelectImageNotSupportGetSpecificSizeOK implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        NkLImageTransfer transfer = (NkLImageTransfer) state;
        // The event payload is cast to a byte array, so a payload of any other type throws
        // ClassCastException before anything is saved.
        byte[] data = (byte[]) ((NkLCoreEventData) param).getData();
        NkLImageObject imageObject = new NkLImageObject(data);
        NkLObjectHandle objectHandle = (NkLObjectHandle) transfer.getHandleList().get(transfer.getListIndex());
        NkLPTPCameraIF ptpCameraIF = thread.getPtpCameraIF(state.getPtpCameraIFID());
        // When the interface is no longer registered, the data is neither saved nor reported, but
        // the index still advances so the sequence keeps moving.
        if (ptpCameraIF != null) {
            ptpCameraIF.getGuiApiMethods().saveStorage(imageObject, objectHandle, transfer.getImageType());
            thread.executeNotify(NkLEventCode.NKL_NOTIFY_SAVE_IMAGE_TRANSFER, true);
        }
        transfer.setListIndex(transfer.getListIndex() + 1);
        // With 3 handles, saving index 2 raises the index to 3, which equals the size and ends the
        // sequence. Saving index 1 raises it to 2 and continues with the third handle.
        if (transfer.getListIndex() >= transfer.getHandleList().size()) {
            thread.executeNotify(NkLEventCode.NKL_NOTIFY_COMPLETE_IMAGE_TRANSFER, null);
            state.setState(0);
            return true;
        }
        NkLObjectHandle nextHandle = (NkLObjectHandle) transfer.getHandleList().get(transfer.getListIndex());
        // use the vendor sized-get operation when supported and a non-default image type is requested
        if (!NkLProcCommon.checkSupportOpereation(thread.getMainData(), NkLCoreConstructs.NKL_GET_SPECIFIX_SIZE_OBJECT) || transfer.getImageType() == 0) {
            int transactionId = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT, nextHandle.getHandle(), 0, 0, 0, null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT);
            state.setTransactionID(transactionId);
            state.setState(2);
        } else {
            // Parameters 2 and 257 are passed unchanged to operation NKL_ID_GET_SPECIFIX_SIZE_OBJECT.
            int sizedTransactionId = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT, nextHandle.getHandle(), 2, 257, 0, null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT);
            state.setTransactionID(sizedTransactionId);
            state.setState(1);
        }
        // Both continuing branches leave a command waiting for its reply, so the result is false.
        return false;
    }
}
