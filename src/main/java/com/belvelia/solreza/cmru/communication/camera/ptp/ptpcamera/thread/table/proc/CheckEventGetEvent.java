/*
 * Begins the event check; it always returns false, since the procedure must stay alive until the
 * NKL_ID_GET_EVENT_EX reply arrives.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Starts the check by queuing event query command NKL_ID_GET_EVENT_EX and waiting for its reply in state 1.
 */
class CheckEventGetEvent implements NkLEventProc {
    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        // The returned transaction ID and the awaited code are stored before the move to state 1,
        // so the wait is tied to this command.
        int id = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_EVENT_EX, 0, 0, 0, 0, null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_EVENT_EX);
        state.setTransactionID(id);
        state.setState(1);
        return false;
    }
}
