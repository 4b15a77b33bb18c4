/*
 * Runs one step of a WMA info read. It first writes 0 into the info's IP address field. If main
 * data lists NKL_NCC_GET_PROP_VALUE as supported, it queues that command for property 53836 and
 * parks the state at 11 until a reply arrives. If the command is not supported, it sets the same
 * state and runs the next step at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetNccIpMask implements NkLEventProc {
    GetNccIpMask() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The cast throws ClassCastException if the state given is not an NkLGetWmaInfo.
        NkLGetWmaInfo nkLGetWmaInfo = (NkLGetWmaInfo) nkLProcState;
        boolean procFlag = false;
        nkLGetWmaInfo.getWmaInfo().setNccIpAddr(0);
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_PROP_VALUE)) {
            // The ID returned by setCommandQueue is stored below as the transaction ID, and this
            // path returns false.
            int request = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE, 53836, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setTransactionID(request);
            nkLProcState.setState(11);
        } else {
            // Operation not supported: move straight on to the next step
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setState(11);
            // Wait code and state are set before executeNextProc, which gets the same state
            // object; its result becomes the return value.
            procFlag = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return procFlag;
    }
}
