/*
 * Re-sends the device-ready request with the same wait code and state 1 that ReqCloseDeviceReady
 * uses. It does not touch the recorded start time, so the 5-second limit in
 * ReqCloseDeviceReadyCheck counts from the first request, not from each retry.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Sent when the device-ready timer fires: it asks for device-ready again with command NKL_ID_DEVICE_READY.
 */
class ReqCloseDeviceReadyTimeOut implements NkLEventProc {
    ReqCloseDeviceReadyTimeOut() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The new transaction ID replaces the one from the earlier request.
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_DEVICE_READY, 0, 0, 0, 0, null);
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
        nkLProcState.setTransactionID(commandQueue);
        nkLProcState.setState(1);
        return false;
    }
}
