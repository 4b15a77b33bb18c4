/*
 * Begins a reserved transfer when the request arrives. The request's handle list and image type
 * are copied into the shared transfer state, and the stored list index decides the next step. If
 * the index points at a handle, the handler queues the start-of-acquisition command for it,
 * records the wait code and transaction ID, and returns false. If not, it resets the state to 0
 * and returns true without queuing anything.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqImageTransferData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Starts a reserved transfer: stores the request's handle list and image type, then queues
 * operation NKL_ID_NOTIFY_FILE_ACQUISITION_START for the handle at the current index.
 */
class ReservedImageTransferNotifyFileAcquisitionStart implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        boolean result;
        NkLReqImageTransferData requestData = (NkLReqImageTransferData) param;
        NkLImageTransfer transfer = (NkLImageTransfer) state;
        // The handle list is stored on the shared state because later handlers read the current
        // handle from it by list index, among them the one that saves the returned data.
        transfer.setHandleList(requestData.getHandleList());
        transfer.setImageType(requestData.getImageType());
        // The second cast refers to the same state object, so these assignments leave the list and
        // image type just as the lines above set them.
        NkLImageTransfer currentTransfer = (NkLImageTransfer) state;
        currentTransfer.setHandleList(currentTransfer.getHandleList());
        currentTransfer.setImageType(requestData.getImageType());
        // The index is not reset here, so this test uses whatever index the state already holds.
        // An empty list, or an index already at the end such as 3 of 3 handles, takes the else
        // branch and ends at state 0.
        if (currentTransfer.getListIndex() < currentTransfer.getHandleList().size()) {
            NkLObjectHandle objectHandle = (NkLObjectHandle) currentTransfer.getHandleList().get(currentTransfer.getListIndex());
            // vendor operation NKL_ID_NOTIFY_FILE_ACQUISITION_START: notify the camera that file acquisition starts for this handle
            int transactionId = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NOTIFY_FILE_ACQUISITION_START, objectHandle.getHandle(), 0, 0, 0, null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NOTIFY_FILE_ACQUISITION_START);
            state.setTransactionID(transactionId);
            state.setState(1);
            result = false;
        } else {
            state.setState(0);
            result = true;
        }
        return result;
    }
}
