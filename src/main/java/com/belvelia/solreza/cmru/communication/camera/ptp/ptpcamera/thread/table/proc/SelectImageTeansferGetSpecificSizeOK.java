/*
 * Takes sized data for the current handle from the event payload and saves it through the GUI API
 * when the camera interface for this state's ID is registered. It then advances the shared list
 * index. After the last handle it sends the completion notification, resets the state to 0 and
 * returns true. Otherwise it queues the next request and returns false to wait for that reply.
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

/**
 * Saves sized data for the current handle. Unlike the other handlers, it then requests the next
 * handle's object info (NKL_ID_GET_OBJECT_INFO) in state 1, not its data.
 */
class SelectImageTeansferGetSpecificSizeOK implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        NkLImageTransfer transfer = (NkLImageTransfer) state;
        // The payload must be a byte array; any other type throws ClassCastException before the
        // save.
        byte[] data = (byte[]) ((NkLCoreEventData) param).getData();
        NkLImageObject imageObject = new NkLImageObject(data);
        NkLObjectHandle objectHandle = (NkLObjectHandle) transfer.getHandleList().get(transfer.getListIndex());
        NkLPTPCameraIF ptpCameraIF = thread.getPtpCameraIF(state.getPtpCameraIFID());
        // Without a registered interface the data is dropped without any notification, but the
        // index still moves on.
        if (ptpCameraIF != null) {
            ptpCameraIF.getGuiApiMethods().saveStorage(imageObject, objectHandle, transfer.getImageType());
            thread.executeNotify(NkLEventCode.NKL_NOTIFY_SAVE_IMAGE_TRANSFER, true);
        }
        transfer.setListIndex(transfer.getListIndex() + 1);
        // With 4 handles, saving index 3 makes the index 4, which equals the size and ends the
        // sequence here.
        if (transfer.getListIndex() >= transfer.getHandleList().size()) {
            thread.executeNotify(NkLEventCode.NKL_NOTIFY_COMPLETE_IMAGE_TRANSFER, null);
            state.setState(0);
            return true;
        }
        // The next handle is read only after the size check above, so this get cannot run past the
        // end of the list.
        NkLObjectHandle nextHandle = (NkLObjectHandle) transfer.getHandleList().get(transfer.getListIndex());
        // PTP GetObjectInfo (0x1008) for the next handle
        int transactionId = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO, nextHandle.getHandle(), 0, 0, 0, null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO);
        state.setTransactionID(transactionId);
        state.setState(1);
        return false;
    }
}
