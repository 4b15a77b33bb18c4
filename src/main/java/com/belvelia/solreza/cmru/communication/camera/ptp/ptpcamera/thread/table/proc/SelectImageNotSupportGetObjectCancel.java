/*
 * Sends a cancel request to the camera during a select-image transfer. It records the cancel
 * operation code and transaction ID on the state, so the reply can be matched while the state sits
 * at 3.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Queues operation NKL_ID_CANCEL_REQUEST and enters state 3, but returns true, unlike the other
 * command-sending handlers, which return false.
 */
class SelectImageNotSupportGetObjectCancel implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        // The cancel is queued with all four parameters set to 0, so it names no object handle.
        int transactionId = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_CANCEL_REQUEST, 0, 0, 0, 0, null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_CANCEL_REQUEST);
        state.setTransactionID(transactionId);
        state.setState(3);
        return true;
    }
}
