package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * First step of the live-view event check. It queues the event-fetch command NKL_ID_GET_EVENT_EX and returns
 * false, because the reply is still outstanding.
 */
class CheckLVEventGetEvent implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread ptpMain, NkLProcState state, int transactionID, Object data) {
        boolean result = false;

        int transaction_id = ptpMain.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_GET_EVENT_EX, 0, 0, 0, 0, null);

        // The wait code and transaction ID let the reply be matched to this request. State 1
        // routes that reply to the event-list parser.
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_EVENT_EX);
        state.setTransactionID(transaction_id);
        state.setState(1);

        return result;
    }
}
