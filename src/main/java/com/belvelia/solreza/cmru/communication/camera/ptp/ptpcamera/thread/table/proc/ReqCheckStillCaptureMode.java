/*
 * Reads property 20499 when the camera lists it as supported and waits in state 1 for the reply.
 * Otherwise it jumps to state 5 through executeNextProc.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqCheckStillCaptureMode implements NkLEventProc {
    ReqCheckStillCaptureMode() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean result = false;
        // ReqCheckCameraShutterSpeed writes to this same property 20499.
        if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) 20499)) {
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 20499, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(1);
        } else {
            // The unsupported path keeps the wait code of the read but sets state 5 instead of 1,
            // and it returns the result of executeNextProc rather than false.
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setState(5);
            result = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return result;
    }
}
