/*
 * Re-issues the device-ready query during a change-zoom-ratio procedure and, unlike
 * ChangeZoomReqDeviceReadyFirst, leaves the stored start time untouched.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Queues command NKL_ID_DEVICE_READY again and waits for it in state 6; false keeps the procedure alive.
 */
class ChangeZoomReqDeviceReady implements NkLEventProc {
    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        // The wait code and transaction ID are saved before the state changes, so the state-6 wait
        // refers to this newly queued command and not an earlier one.
        int id = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_DEVICE_READY, 0, 0, 0, 0, null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
        state.setTransactionID(id);
        state.setState(6);
        return false;
    }
}
