/*
 * Step of the WMA info read. It sets the DHCP client IP address in the shared WmaInfo to zero. It
 * then queues an NCC get-property request, or goes straight on through executeNextProc when the
 * camera lacks that operation.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Sets NccDhcpClientIpAddr to 0 first, then queues the GUID query or skips it.
 */
class GetNccGUID implements NkLEventProc {
    GetNccGUID() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean isEnd = false;
        ((NkLGetWmaInfo) nkLProcState).getWmaInfo().setNccDhcpClientIpAddr(0);
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_PROP_VALUE)) {
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE, 53839, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            // The id returned by setCommandQueue becomes the transaction ID, so the step waits on
            // this event code and transaction.
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(14);
        } else {
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setState(14);
            // State 14 is stored before executeNextProc, so that call sees it. Its result is
            // returned, while the queued branch returns false.
            isEnd = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return isEnd;
    }
}
