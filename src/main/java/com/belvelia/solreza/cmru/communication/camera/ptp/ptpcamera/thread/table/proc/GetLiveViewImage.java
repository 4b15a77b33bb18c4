/*
 * Queues a live-view image request to the camera core and records what the state must wait for.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Queues operation NKL_ID_GET_LIVE_VIEW_IMAGE and waits for its reply in state 11; the sequence stays open.
 */
class GetLiveViewImage implements NkLEventProc {
    GetLiveViewImage() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The value returned by the command queue is kept as the transaction ID; the four numeric
        // parameters are 0 and no data is sent.
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE, 0, 0, 0, 0, null);
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE);
        nkLProcState.setTransactionID(commandQueue);
        nkLProcState.setState(11);
        // Returning false tells the caller that the sequence continues.
        return false;
    }
}
