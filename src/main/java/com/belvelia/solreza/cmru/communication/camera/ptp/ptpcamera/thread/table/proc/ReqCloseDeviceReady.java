/*
 * Begins the device-ready part of closing a session, but only while a previous camera mode is
 * saved. Otherwise it jumps to the wait code and state 2 that ReqCloseSetPrevMode leaves after
 * queuing its write.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCloseSession;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqCloseDeviceReady implements NkLEventProc {
    ReqCloseDeviceReady() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean result = false;
        // A non-zero saved mode means that neither ReqCloseSetPrevMode nor
        // ReqChangeCameraSetPrevMode has cleared it yet.
        if (NkLProcCommon.getPrevCameraMode() != 0) {
            ((NkLCloseSession) nkLProcState).setStartDeviceReadyTime(System.currentTimeMillis());
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_DEVICE_READY, 0, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(1);
        } else {
            // Wait code NKL_ID_SET_DEVICE_PROP_VALUE and state 2 are the values
            // ReqCloseSetPrevMode sets after its write, and the result of executeNextProc is
            // returned.
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE);
            nkLProcState.setState(2);
            result = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return result;
    }
}
