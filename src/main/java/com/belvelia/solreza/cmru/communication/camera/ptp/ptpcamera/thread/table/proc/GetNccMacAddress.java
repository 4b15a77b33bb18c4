/*
 * Runs the step of a WMA info read that moves the state to 1. Unlike its sibling steps, it writes
 * no WmaInfo field and needs no cast to NkLGetWmaInfo. When NKL_NCC_GET_PROP_VALUE is supported,
 * it queues that command for property 53824 and waits. Otherwise it goes straight on through
 * executeNextProc.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetNccMacAddress implements NkLEventProc {
    GetNccMacAddress() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean procFlag = false;
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_PROP_VALUE)) {
            // The queue's returned ID is kept as the transaction ID, and the method returns false
            // here.
            int request = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE, 53824, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setTransactionID(request);
            nkLProcState.setState(1);
        } else {
            // Operation not supported: move straight on to the next step
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setState(1);
            // The state object is updated before this call, so executeNextProc sees state 1.
            procFlag = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return procFlag;
    }
}
