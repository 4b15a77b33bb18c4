/*
 * Ends a bulb exposure by sending the terminate-capture command with the elapsed bulb time,
 * measured from the start time kept in NkLMainData. It then waits in state 1.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqTerminateCapture implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        long bulbCurrentTimeMillis = System.currentTimeMillis();
        NkLMainData mainData = mainThread.getMainData();
        // elapsed bulb time in units of 100 ms
        int offset = 0;
        if (mainData != null) {
            // Long division truncates before the int cast, so a start 2,550 ms ago gives 25. With
            // no main data the offset stays 0.
            offset = (int) ((bulbCurrentTimeMillis - mainData.getStartBulbCurrentTimeMillis()) / 100);
        }

        // The offset is the second parameter, after the fixed first value 0x0000043c.
        int transID = mainThread.getPTPCore()
                .setCommandQueue(NkLCoreConstructs.NKL_ID_TERMINATE_CAPTURE, 0x0000043c, offset, 0x00000000, 0x00000000,
                        null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_TERMINATE_CAPTURE);
        state.setTransactionID(transID);
        state.setState(1);

        return false;
    }

}
