/*
 * Requests the full data for the handle at the current list index with the standard get-object
 * command and leaves the state waiting in state 2. The index is read but not changed here; the
 * data handlers in this package advance it after saving.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class SelectImageNotSupportGetObject implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        NkLImageTransfer transfer = (NkLImageTransfer) state;
        // The index must lie inside the handle list. No size check is made here, so an index at or
        // past the end makes get throw IndexOutOfBoundsException.
        NkLObjectHandle objectHandle = (NkLObjectHandle) transfer.getHandleList().get(transfer.getListIndex());
        // PTP GetObject (0x1009)
        int transactionId = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT, objectHandle.getHandle(), 0, 0, 0, null);
        // Waiting on NKL_ID_GET_OBJECT with the returned transaction ID lets the reply be matched to this
        // request; state 2 handles the data.
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT);
        state.setTransactionID(transactionId);
        state.setState(2);
        // False is returned because the get-object reply is still outstanding.
        return false;
    }
}
