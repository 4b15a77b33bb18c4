/*
 * Ends live view with a single command that takes no arguments. The value the core returns is
 * stored as the transaction ID, and the step stays pending by returning false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Queues command NKL_ID_END_LIVE_VIEW to end live view and waits in state 1 for its reply.
 */
class ReqEndLiveView implements NkLEventProc {
    ReqEndLiveView() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_END_LIVE_VIEW, 0, 0, 0, 0, null);
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_END_LIVE_VIEW);
        nkLProcState.setTransactionID(commandQueue);
        // State 1 together with the NKL_ID_END_LIVE_VIEW wait code marks the reply that this step
        // waits for.
        nkLProcState.setState(1);
        return false;
    }
}
