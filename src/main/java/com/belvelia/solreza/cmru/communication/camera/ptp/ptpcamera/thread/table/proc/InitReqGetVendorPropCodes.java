/*
 * Queues the vendor property-codes request when the camera lists that operation as supported. On
 * both paths the awaited event and state 4 are set, so the same next step follows either way.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class InitReqGetVendorPropCodes implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread inThreadMain, NkLProcState inProcState, int eventProcID, Object reqParam) {
        // Stays false whenever the command is queued.
        boolean tmpIsContinue = false;

        if (true == NkLProcCommon.checkSupportOpereation(inThreadMain.getMainData(),
                NkLCoreConstructs.NKL_GET_VENDOR_PROP_CODES)) {
            int transactionID = inThreadMain.getPTPCore().setCommandQueue(
                    NkLCoreConstructs.NKL_ID_GET_VENDOR_PROP_CODES, 0, 0, 0, 0, null);

            inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_VENDOR_PROP_CODES);
            inProcState.setTransactionID(transactionID);
            inProcState.setState(4);

        } else {

            // operation not supported: advance the state and run the next step directly
            inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_VENDOR_PROP_CODES);
            inProcState.setState(4);
            // This path returns the result of executeNextProc, and the transaction ID keeps its
            // previous value.
            tmpIsContinue = NkLProcCommon.executeNextProc(inThreadMain, inProcState);
        }
        return tmpIsContinue;
    }
}
