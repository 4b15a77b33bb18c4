/*
 * Sets the NCC IP mask in the WMA info to 0, then reads NCC property 53837 when the camera
 * supports the NCC get-property operation, waiting in state 12. Without that operation it sets the
 * wait code and state 12 with no request and runs the next step immediately.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetNccDhcpService implements NkLEventProc {
    GetNccDhcpService() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean isEnd = false;
        ((NkLGetWmaInfo) nkLProcState).getWmaInfo().setNccIpMask(0);
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_PROP_VALUE)) {
            // Sends NKL_ID_NCC_GET_PROP_VALUE with 53837 and waits in state 12.
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE, 53837, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(12);
        } else {
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_PROP_VALUE);
            nkLProcState.setState(12);
            // Whatever the next step returns is passed back as this step's end flag.
            isEnd = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return isEnd;
    }
}
