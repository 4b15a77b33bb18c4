package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLSetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Handler for the step that sends the WPA passphrase held in the WMA info; the state passed in
 * must be an NkLSetWmaInfo or the cast fails.
 */
class SetNccWpsPassphrase implements NkLEventProc {

    public boolean proc(NkLMainThread mainThread, NkLProcState state, int cameraIFID, Object eventData) {

        boolean procExec = false;

        boolean isSupported = NkLProcCommon.checkSupportOpereation(mainThread.getMainData(), NkLCoreConstructs.NKL_NCC_SET_PROP_VALUE);

        if (isSupported) {
            // Operation NKL_NCC_SET_PROP_VALUE with parameter 0xD246 carries the passphrase as the data phase; the
            // returned transaction ID ties the later response to this request.
            int transactionID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_SET_PROP_VALUE, 0xD246,
                    0x00000000, 0x00000000, 0x00000000,
                    ((NkLSetWmaInfo) state).getWmaInfo().getNccWpaPassphrase());

            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_SET_PROP_VALUE);
            state.setTransactionID(transactionID);
            // Both branches leave the state at 3 waiting on NKL_ID_NCC_SET_PROP_VALUE, so the response path is the
            // same whether the command ran or was skipped.
            state.setState(3);
        } else {
            // Operation not supported: skip straight to the next step
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_SET_PROP_VALUE);
            state.setState(3);
            procExec = NkLProcCommon.executeNextProc(mainThread, state);
        }

        // False while the command is outstanding; when skipped, the result of the next step
        // decides.
        return procExec;
    }
}
