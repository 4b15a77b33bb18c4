/*
 * Runs one step of a WMA info read. When NKL_NCC_GET_PROP_VALUE is supported, it writes the
 * literal "PIN" into the info's WPS PIN field, then queues that command for property 53827. It
 * also leaves the state at 4 and records the transaction ID. When the command is not supported, it
 * sets state 4 and runs executeNextProc.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetNccWpsTimeout implements NkLEventProc {
    GetNccWpsTimeout() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The cast throws ClassCastException if the state given is not an NkLGetWmaInfo, even on
        // the unsupported path.
        NkLGetWmaInfo nkLGetWmaInfo = (NkLGetWmaInfo) nkLProcState;
        boolean procFlag = false;
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_PROP_VALUE)) {
            // Unlike its sibling steps, this field is written only inside the supported branch, so
            // the unsupported path leaves it as it was.
            nkLGetWmaInfo.getWmaInfo().setNccWpsPin("PIN");
            int request = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE, 53827, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setTransactionID(request);
            nkLProcState.setState(4);
        } else {
            // Operation not supported: move straight on to the next step
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setState(4);
            // No command is queued here; procFlag takes executeNextProc's result instead of false.
            procFlag = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return procFlag;
    }
}
