/*
 * Writes the saved previous camera mode back to property 20494 during close, waits in state 2, and
 * clears the saved mode; ReqChangeCameraSetPrevMode does the same.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqCloseSetPrevMode implements NkLEventProc {
    ReqCloseSetPrevMode() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The mode must be read before the reset below, or the write would carry 0.
        int prevCameraMode = NkLProcCommon.getPrevCameraMode();
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE, 20494, 0, 0, 4, Integer.valueOf(prevCameraMode));
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE);
        nkLProcState.setTransactionID(commandQueue);
        nkLProcState.setState(2);
        // With the saved mode at 0, ReqCloseDeviceReady skips polling on any later close.
        NkLProcCommon.setPrevCameraMode(0);
        return false;
    }
}
