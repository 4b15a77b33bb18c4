/*
 * Starts a live-view status read by asking the camera core for one device property and setting up
 * the wait for its reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Queues a request for property 53666 and waits for NKL_ID_GET_DEVICE_PROP_VALUE in state 1.
 */
class GetLiveViewStatus implements NkLEventProc {
    GetLiveViewStatus() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The queue's return value is stored as the transaction ID; the remaining numeric
        // parameters are 0 and no data is passed.
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53666, 0, 0, 0, null);
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        nkLProcState.setTransactionID(commandQueue);
        nkLProcState.setState(1);
        // False keeps the sequence open for the reply.
        return false;
    }
}
