/*
 * Queues the open-session command with 1 as its first parameter and records it, with its
 * transaction ID, as the awaited event. It then moves the process state to 3 and returns false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class InitReqOpenSession implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread inThreadMain, NkLProcState inProcState, int eventProcID, Object reqParam) {

        // Unlike the other init commands, this one passes a non-zero first parameter.
        int transactionID = inThreadMain.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_OPEN_SESSION, 1, 0, 0, 0, null);

        inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_OPEN_SESSION);
        inProcState.setTransactionID(transactionID);
        inProcState.setState(3);

        return false;
    }

}
