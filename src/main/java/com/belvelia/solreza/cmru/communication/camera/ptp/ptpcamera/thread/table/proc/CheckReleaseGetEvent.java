package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * First step of the release check: queues command NKL_ID_GET_EVENT with no parameters, then waits in state 1
 * for reply NKL_ID_GET_EVENT under the returned transaction ID.
 */
class CheckReleaseGetEvent implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        int transactionID = mainThread.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_GET_EVENT, 0, 0, 0, 0, null);
        
        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_EVENT);
        procState.setTransactionID(transactionID);
        procState.setState(1);
        return false;
    }
}
