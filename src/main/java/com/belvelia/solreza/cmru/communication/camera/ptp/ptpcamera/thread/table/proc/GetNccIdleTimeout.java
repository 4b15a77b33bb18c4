/*
 * Writes "FIRM VERSION" as the NCC firmware version in the WMA info, then asks for NCC property
 * 53842 and waits in state 17 when the NCC get-property operation is supported. When it is not
 * supported, the wait code and state 17 are set with no request and the next step runs at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetNccIdleTimeout implements NkLEventProc {
    GetNccIdleTimeout() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean isEnd = false;
        ((NkLGetWmaInfo) nkLProcState).getWmaInfo().setNccFirmwareVersion("FIRM VERSION");
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_PROP_VALUE)) {
            // Sends NKL_ID_NCC_GET_PROP_VALUE with 53842 and waits in state 17.
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE, 53842, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(17);
        } else {
            // The transaction ID stays at its previous value because no command was queued.
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setState(17);
            isEnd = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return isEnd;
    }
}
