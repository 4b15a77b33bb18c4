/*
 * Runs one step of a WMA info read. It zeroes the info's key interval field. If
 * NKL_NCC_GET_PROP_VALUE is supported, it queues that command for property 53834 and saves the
 * transaction ID. Otherwise nothing is queued and executeNextProc runs immediately with the
 * updated state.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetNccWifiChannel implements NkLEventProc {
    GetNccWifiChannel() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The cast throws ClassCastException if the state given is not an NkLGetWmaInfo.
        NkLGetWmaInfo nkLGetWmaInfo = (NkLGetWmaInfo) nkLProcState;
        boolean procFlag = false;
        // The zero is written before the support check, so both branches start from the reset
        // field.
        nkLGetWmaInfo.getWmaInfo().setNccKeyInterval(0);
        // State 9 and wait code NKL_ID_NCC_GET_PROP_VALUE are set on both paths so the table goes on the same way.
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_PROP_VALUE)) {
            // The three zero parameters and null data are fixed; the returned request ID is
            // recorded below as the transaction ID.
            int request = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE, 53834, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setTransactionID(request);
            nkLProcState.setState(9);
        } else {
            // Operation not supported: move straight on to the next step
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setState(9);
            // Because executeNextProc receives the same state object, state 9 is already in place
            // when it runs; its result is returned.
            procFlag = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return procFlag;
    }
}
