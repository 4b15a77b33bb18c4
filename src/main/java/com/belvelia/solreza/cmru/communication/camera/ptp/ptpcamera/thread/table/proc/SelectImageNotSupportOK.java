/*
 * Receives object data for the current handle and follows the same steps as the sized-data
 * handler. It saves the data when the camera interface is registered, then advances the list
 * index. It either finishes with the completion notification and state 0, or queues the next
 * handle's request. The sized-operation test again chooses between get-object in state 2 and the
 * sized command in state 1.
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

class SelectImageNotSupportOK implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        NkLImageTransfer transfer = (NkLImageTransfer) state;
        // The payload must be a byte array; a different type throws ClassCastException here.
        byte[] data = (byte[]) ((NkLCoreEventData) param).getData();
        NkLImageObject imageObject = new NkLImageObject(data);
        NkLObjectHandle objectHandle = (NkLObjectHandle) transfer.getHandleList().get(transfer.getListIndex());
        NkLPTPCameraIF ptpCameraIF = thread.getPtpCameraIF(state.getPtpCameraIFID());
        // A missing interface skips both the save and the success notification, yet the index
        // below still advances.
        if (ptpCameraIF != null) {
            ptpCameraIF.getGuiApiMethods().saveStorage(imageObject, objectHandle, transfer.getImageType());
            thread.executeNotify(NkLEventCode.NKL_NOTIFY_SAVE_IMAGE_TRANSFER, true);
        }
        transfer.setListIndex(transfer.getListIndex() + 1);
        // Reaching the list size after the increment means the handle just saved was the last one;
        // for example, 2 of 2 ends the sequence here.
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
            // Parameters 2 and 257 go to the sized command unchanged; the handle is the only value
            // taken from the state.
            int sizedTransactionId = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT, nextHandle.getHandle(), 2, 257, 0, null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT);
            state.setTransactionID(sizedTransactionId);
            state.setState(1);
        }
        return false;
    }
}
