/*
 * Asks for the focus mode during a state-machine step. It tries the first supported property of
 * two, in a fixed order. If neither is supported, it moves to the next step without setting a
 * value.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetFocusMode implements NkLEventProc {
    GetFocusMode() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // As a short, -4079 has the same bits as 61457 (65536 - 4079), the property queued below.
        // When supported, it wins even if 20490 is also supported.
        if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) -4079)) {
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 61457, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            // State 12 marks a wait on the first property, and state 13 marks a wait on the
            // fallback.
            nkLProcState.setState(12);
            return false;
        } else if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) 20490)) {
            int commandQueue2 = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 20490, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue2);
            nkLProcState.setState(13);
            return false;
        } else {
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setState(13);
            return NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
    }
}
