/*
 * Runs after the transfer list is released and uses the shared list index to choose between
 * continuing with another handle and closing with a final list command. Each branch queues exactly
 * one command and records its operation code and transaction ID on the state, so the reply can be
 * matched to it.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Chooses the next step after the list is released. If handles remain, it sends NKL_ID_NOTIFY_FILE_ACQUISITION_START for the next
 * handle and returns to state 1. Otherwise it sends NKL_ID_SET_TRANSFER_LIST_LOOK and waits in state 6.
 */
class ReservedImageTransferSetTransferListUnLock implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        NkLImageTransfer transfer = (NkLImageTransfer) state;
        // The acquisition-end handler increments the index after each save. With 3 handles, an
        // index of 2 starts the third handle, and an index of 3 takes the else branch.
        if (transfer.getListIndex() < transfer.getHandleList().size()) {
            // Only the handle at the current index is sent. The index is left unchanged, so the
            // handler that saves this handle's data is the one that advances it.
            int transactionId = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NOTIFY_FILE_ACQUISITION_START, ((NkLObjectHandle) transfer.getHandleList().get(transfer.getListIndex())).getHandle(), 0, 0, 0, null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NOTIFY_FILE_ACQUISITION_START);
            state.setTransactionID(transactionId);
            state.setState(1);
        } else {
            // all handles done: vendor operation NKL_ID_SET_TRANSFER_LIST_LOOK
            int unlockTransactionId = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_SET_TRANSFER_LIST_LOOK, 0, 0, 0, 0, null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_TRANSFER_LIST_LOOK);
            state.setTransactionID(unlockTransactionId);
            state.setState(6);
        }
        // Both branches leave a queued command waiting for its reply, so the result is false
        // whichever path runs.
        return false;
    }
}
