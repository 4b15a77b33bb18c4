/*
 * Begins a polling round of the live-view event check by queueing NKL_ID_GET_EVENT_EX with
 * all-zero parameters on the PTP core. The transaction ID that setCommandQueue returns is stored
 * on the process state together with the wait code, so the reply can be matched. The state then
 * moves to 1.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class CheckOffLVEventGetEvent implements NkLEventProc {
    CheckOffLVEventGetEvent() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread hThread, NkLProcState hProcState, int nowState, Object param) {
        int transactionId = hThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_EVENT_EX, 0, 0, 0, 0, null);
        hProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_EVENT_EX);
        hProcState.setTransactionID(transactionId);
        hProcState.setState(1);
        // Returns false so the state machine waits for the NKL_ID_GET_EVENT_EX reply instead of finishing.
        return false;
    }
}
