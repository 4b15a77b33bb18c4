/*
 * Reads one NCC property into the WMA info held by an NkLGetWmaInfo state, or skips it on cameras
 * without the NCC get-property operation. In the supported case it queues the request and stays
 * open. Otherwise it sets the same wait code and state 13 with no request and runs the next step
 * at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Sets NccDhcpService to 0 first, so it stays 0 if operation NKL_NCC_GET_PROP_VALUE is unsupported.
 */
class GetNccDhcpClientIpAddr implements NkLEventProc {
    GetNccDhcpClientIpAddr() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean isEnd = false;
        ((NkLGetWmaInfo) nkLProcState).getWmaInfo().setNccDhcpService(0);
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_PROP_VALUE)) {
            // Sends NKL_ID_NCC_GET_PROP_VALUE with 53838 and waits in state 13.
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE, 53838, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(13);
        } else {
            // No transaction ID is set on this path, so the state keeps whatever ID it held
            // before.
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setState(13);
            isEnd = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return isEnd;
    }
}
