/*
 * Is a single step of a procedure table. It sends one command through the PTP core queue and
 * records the returned transaction ID and wait code on the shared state, so the reply can be
 * matched to this request.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Queues vendor command NKL_ID_GET_LSS_OBJECT with no parameters and moves to state 1 to wait for its reply.
 */
class ReqGetTransferList implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        int transID = mainThread.getPTPCore()
                .setCommandQueue(NkLCoreConstructs.NKL_ID_GET_LSS_OBJECT, 0x00000000, 0x00000000,
                        0x00000000, 0x00000000, null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_LSS_OBJECT);
        state.setTransactionID(transID);
        state.setState(1);
        // Returns false because the step only starts a wait; no result is available yet.
        return false;
    }

}
