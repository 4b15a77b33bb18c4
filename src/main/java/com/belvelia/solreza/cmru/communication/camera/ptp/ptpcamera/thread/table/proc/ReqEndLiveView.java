package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * Queues command 37378 to end live view and waits in state 1 for its reply.
 */
class ReqEndLiveView implements NkLEventProc {
    ReqEndLiveView() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int i, Object obj) {
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(37378, 0, 0, 0, 0, null);
        nkLProcState.setWaitEventCode(37378);
        nkLProcState.setTransactionID(commandQueue);
        nkLProcState.setState(1);
        return false;
    }
}
