/*
 * Runs one step of a WMA info read. It sets the info's GUID field to the literal "GUID". If
 * NKL_NCC_GET_PROP_VALUE is supported, it queues that command for property 53840 and records its
 * transaction ID. If it is not supported, it hands control straight to executeNextProc.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetNccSerialNumber implements NkLEventProc {
    GetNccSerialNumber() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The cast throws ClassCastException if the state given is not an NkLGetWmaInfo.
        NkLGetWmaInfo nkLGetWmaInfo = (NkLGetWmaInfo) nkLProcState;
        boolean procFlag = false;
        // The GUID field is written before the support check, so it holds "GUID" on both paths.
        nkLGetWmaInfo.getWmaInfo().setNccGUID("GUID");
        // Both branches set state 15 and wait code NKL_ID_NCC_GET_PROP_VALUE, keeping the sequence the same.
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_PROP_VALUE)) {
            // setCommandQueue is called with three zero parameters and no data; its return value
            // is the transaction ID stored below.
            int request = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE, 53840, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setTransactionID(request);
            nkLProcState.setState(15);
        } else {
            // Operation not supported: move straight on to the next step
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setState(15);
            // No transaction ID is recorded on this path; the method returns whatever
            // executeNextProc returns.
            procFlag = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return procFlag;
    }
}
