/*
 * Starts reading the battery level for a condition request. If the camera lists property 20481,
 * that property is queued and the handler waits for the reply in state 1. Otherwise the battery is
 * set to 100 and the next step runs at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscCondition;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetDscInfoReqGetBatteryLevel implements NkLEventProc {
    GetDscInfoReqGetBatteryLevel() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The check uses the 16-bit property code, which is the same value that is queued as an
        // int below.
        if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) 20481)) {
            // The transaction ID from setCommandQueue is kept so that the reply can be matched to
            // this request.
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 20481, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(1);
            return false;
        }
        // Property not supported: report a full battery and continue without querying the camera.
        ((NkLGetDscCondition) nkLProcState).getDscCondition().setBatteryRemaining(100);
        // The same wait code and state are set as after a real request, so executeNextProc picks
        // the same next step. The transaction ID is left unchanged on this path.
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        nkLProcState.setState(1);
        // The result of the next step is returned, so the caller sees whether the chain finished
        // or is still waiting.
        return NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
    }
}
