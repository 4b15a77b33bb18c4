/*
 * First step of the release check: it queues NKL_ID_GET_EVENT, the plain event fetch rather than
 * the extended one the live-view event path uses, records the command code and transaction ID to
 * wait for, and moves to state 1.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class CheckLVReleaseGetEvent implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread ptpMain, NkLProcState state, int transactionID, Object data) {
        boolean result = false;

        int transaction_id = ptpMain.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_GET_EVENT, 0, 0, 0, 0, null);

        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_EVENT);
        state.setTransactionID(transaction_id);
        state.setState(1);

        // False, because the event reply is still outstanding.
        return result;
    }
}
