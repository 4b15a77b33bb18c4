/*
 * Requests another live-view image from the camera and keeps the sequence waiting for that reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Queues operation NKL_ID_GET_LIVE_VIEW_IMAGE again and waits for its reply in state 11.
 */
class GetLVImageReGetLiveViewImage implements NkLEventProc {
    GetLVImageReGetLiveViewImage() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // All four numeric parameters are 0 and no data is passed; the returned queue value
        // becomes the transaction ID this state waits on.
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE, 0, 0, 0, 0, null);
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE);
        nkLProcState.setTransactionID(commandQueue);
        nkLProcState.setState(11);
        // False tells the caller that the sequence is not finished.
        return false;
    }
}
