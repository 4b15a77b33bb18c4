/*
 * Handles a camera-mode change request by queuing command NKL_ID_CHANGE_CAMERA_MODE with the mode
 * held in the state object. It then records the wait code and the transaction ID so the reply can
 * be matched to this step.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLChangeCameraMode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqChangeCameraMode implements NkLEventProc {
    ReqChangeCameraMode() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The state object must be an NkLChangeCameraMode, or this cast throws ClassCastException.
        NkLChangeCameraMode nkLChangeCameraMode = (NkLChangeCameraMode) nkLProcState;
        // The mode is the only non-zero argument, and the value the core returns is kept as the
        // transaction ID below.
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_CHANGE_CAMERA_MODE, nkLChangeCameraMode.getCameraMode(), 0, 0, 0, null);
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_CHANGE_CAMERA_MODE);
        nkLProcState.setTransactionID(commandQueue);
        // Returning false leaves the step pending until the reply for code NKL_ID_CHANGE_CAMERA_MODE arrives.
        nkLProcState.setState(3);
        return false;
    }
}
