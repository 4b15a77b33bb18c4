/*
 * Sets the NCC Wi-Fi channel in the WMA info to 0, then requests NCC property 53835 and waits in
 * state 10 if the NCC get-property operation is supported. Otherwise it sets the wait code and
 * state 10 without sending anything, runs the next step immediately and returns that step's end
 * flag.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetNccIpAddr implements NkLEventProc {
    GetNccIpAddr() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean isEnd = false;
        ((NkLGetWmaInfo) nkLProcState).getWmaInfo().setNccWifiChannel(0);
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_PROP_VALUE)) {
            // Sends NKL_ID_NCC_GET_PROP_VALUE with 53835 and waits in state 10.
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE, 53835, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(10);
        } else {
            // Only the wait code and state change here; the transaction ID keeps its earlier
            // value.
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setState(10);
            isEnd = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return isEnd;
    }
}
