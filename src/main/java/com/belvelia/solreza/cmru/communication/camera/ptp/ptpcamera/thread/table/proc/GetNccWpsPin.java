/*
 * Step of the WMA info read. It writes the literal "SSID" into the WmaInfo's SSID, then queues an
 * NCC get-property request if the camera supports it. Otherwise it runs the next step at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Step handler that stores a placeholder SSID, then queues the WPS PIN query or skips it.
 */
class GetNccWpsPin implements NkLEventProc {
    GetNccWpsPin() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The cast assumes the process state is an NkLGetWmaInfo; any other type throws
        // ClassCastException.
        NkLGetWmaInfo nkLGetWmaInfo = (NkLGetWmaInfo) nkLProcState;
        boolean procFlag = false;
        nkLGetWmaInfo.getWmaInfo().setNccSSID("SSID");
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_PROP_VALUE)) {
            // The queued case returns false and leaves state 3 with this request's transaction ID,
            // so the step waits on that event code and transaction.
            int request = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE, 53826, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setTransactionID(request);
            nkLProcState.setState(3);
        } else {
            // Operation not supported: move straight on to the next step
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setState(3);
            // Both branches record the same wait event code and state 3, set before this call so
            // it sees it. The transaction ID is left untouched here.
            procFlag = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return procFlag;
    }
}
