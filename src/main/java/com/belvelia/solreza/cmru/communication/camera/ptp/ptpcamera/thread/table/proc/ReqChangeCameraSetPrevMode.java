/*
 * Restores the camera mode saved in NkLProcCommon by writing it to property 20494 with
 * NKL_ID_SET_DEVICE_PROP_VALUE, then clears the saved mode; the body is the same as
 * ReqCloseSetPrevMode.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqChangeCameraSetPrevMode implements NkLEventProc {
    ReqChangeCameraSetPrevMode() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The mode is read before the reset below, because after the reset the queued value would
        // be 0.
        int prevCameraMode = NkLProcCommon.getPrevCameraMode();
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE, 20494, 0, 0, 4, Integer.valueOf(prevCameraMode));
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE);
        nkLProcState.setTransactionID(commandQueue);
        nkLProcState.setState(2);
        // With the saved mode cleared to 0, ReqCloseDeviceReady takes its skip path on a later
        // close, since it only polls while a saved mode is non-zero.
        NkLProcCommon.setPrevCameraMode(0);
        return false;
    }
}
