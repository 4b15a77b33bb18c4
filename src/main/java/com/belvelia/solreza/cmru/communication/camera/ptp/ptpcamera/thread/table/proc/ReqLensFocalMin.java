/*
 * Starts a read without consuming any input: it queues a read of vendor property 0xD0E3 and waits
 * in state 2.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqLensFocalMin implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        int transID = mainThread.getPTPCore()
                .setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 0xD0E3, 0x00000000, 0x00000000,
                        0x00000000, null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        state.setTransactionID(transID);
        state.setState(2);

        // Returns false since a reply is awaited. Nothing is stored on the state except the wait
        // code, transaction ID and state number.
        return false;
    }

}
