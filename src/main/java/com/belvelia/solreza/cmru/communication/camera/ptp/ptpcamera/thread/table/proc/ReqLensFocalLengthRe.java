/*
 * Re-reads property 0x5008, the focal length, without consuming any reply data, and waits in state
 * 7. It differs from ReqLensFocalLength only in storing nothing and in the state number it sets.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqLensFocalLengthRe implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        // GetDevicePropValue: focal length
        int transID = mainThread.getPTPCore()
                .setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 0x5008, 0x00000000,
                        0x00000000, 0x00000000, null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        state.setTransactionID(transID);
        // State 7 keeps this wait apart from the state 4 wait for the same command in
        // ReqLensFocalLength.
        state.setState(7);

        return false;
    }

}
