package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * First step of the no-live-view release check: queues command NKL_ID_GET_EVENT with no parameters and waits
 * for its reply.
 */
class CheckOffLVReleaseGetEvent implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        int transactionID = mainThread.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_GET_EVENT, 0, 0, 0, 0, null);
        
        // The reply is matched on event code NKL_ID_GET_EVENT together with the transaction ID returned by
        // the queue. Returning false keeps this procedure in state 1.
        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_EVENT);
        procState.setTransactionID(transactionID);
        procState.setState(1);
        return false;
    }
}
