/*
 * Starts a select-image transfer from the request, storing its handle list and image type in the
 * shared transfer state. An empty list, or a stored index already at or past the end, sends the
 * completion notification at once, resets the state to 0 and returns true. Otherwise it queues a
 * request for the handle at the current index, either get-object (state 2) or the sized command
 * (state 1), and returns false to wait for the reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqImageTransferData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class SelectImageNotSupportReqGetObject implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        boolean result;
        // The param must be the image-transfer request object; any other type throws
        // ClassCastException here.
        NkLReqImageTransferData requestData = (NkLReqImageTransferData) param;
        NkLImageTransfer transfer = (NkLImageTransfer) state;
        transfer.setHandleList(requestData.getHandleList());
        transfer.setImageType(requestData.getImageType());
        // An empty list finishes without queuing any command, yet callers still receive the
        // completion notification.
        if (transfer.getHandleList().isEmpty()) {
            thread.executeNotify(NkLEventCode.NKL_NOTIFY_COMPLETE_IMAGE_TRANSFER, null);
            state.setState(0);
            result = true;
        } else if (transfer.getListIndex() < transfer.getHandleList().size()) {
            NkLObjectHandle objectHandle = (NkLObjectHandle) transfer.getHandleList().get(transfer.getListIndex());
            // use the vendor sized-get operation when supported and a non-default image type is requested
            if (!NkLProcCommon.checkSupportOpereation(thread.getMainData(), NkLCoreConstructs.NKL_GET_SPECIFIX_SIZE_OBJECT) || transfer.getImageType() == 0) {
                int transactionId = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT, objectHandle.getHandle(), 0, 0, 0, null);
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT);
                state.setTransactionID(transactionId);
                state.setState(2);
            } else {
                int sizedTransactionId = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT, objectHandle.getHandle(), 2, 257, 0, null);
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT);
                state.setTransactionID(sizedTransactionId);
                state.setState(1);
            }
            // Either branch leaves a command outstanding, so the result is false.
            result = false;
        } else {
            thread.executeNotify(NkLEventCode.NKL_NOTIFY_COMPLETE_IMAGE_TRANSFER, null);
            state.setState(0);
            result = true;
        }
        return result;
    }
}
