/*
 * Closes the session directly by changing the main thread's state, queuing NKL_ID_CLOSE_SESSION
 * and waiting in state 3. These are the same wait code and state that ReqCloseDeviceReadyCheck
 * sets when its 5-second polling runs out.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Moves the main thread to state 2 before queuing the close-session command NKL_ID_CLOSE_SESSION.
 */
class ReqCloseSession implements NkLEventProc {
    ReqCloseSession() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The main state is changed before the command is queued, so it is already 2 when the
        // close is sent.
        nkLMainThread.setMainState(2);
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_CLOSE_SESSION, 0, 0, 0, 0, null);
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_CLOSE_SESSION);
        nkLProcState.setTransactionID(commandQueue);
        nkLProcState.setState(3);
        return false;
    }
}
