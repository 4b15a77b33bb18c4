package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * Chooses the next step after the list is released. If handles remain, it sends 37897 for the next
 * handle and returns to state 1. Otherwise it sends 37895 and waits in state 6.
 */
class ReservedImageTransferSetTransferListUnLock implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int i, Object obj) {
        NkLImageTransfer transfer = (NkLImageTransfer) state;
        if (transfer.getListIndex() < transfer.getHandleList().size()) {
            int transactionId = thread.getPTPCore().setCommandQueue(37897, ((NkLObjectHandle) transfer.getHandleList().get(transfer.getListIndex())).getHandle(), 0, 0, 0, null);
            state.setWaitEventCode(37897);
            state.setTransactionID(transactionId);
            state.setState(1);
        } else {
            // all handles done: vendor operation 0x9407
            int unlockTransactionId = thread.getPTPCore().setCommandQueue(37895, 0, 0, 0, 0, null);
            state.setWaitEventCode(37895);
            state.setTransactionID(unlockTransactionId);
            state.setState(6);
        }
        return false;
    }
}
