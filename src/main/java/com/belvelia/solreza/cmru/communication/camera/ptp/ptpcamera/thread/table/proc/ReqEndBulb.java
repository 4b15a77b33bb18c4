/*
 * Ends a bulb exposure by working out how long it has run from the start time kept in the main
 * data. It then queues NKL_ID_TERMINATE_CAPTURE with that duration and waits in state 1 for the
 * reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Ends a bulb exposure, passing the elapsed time as the second parameter of command NKL_ID_TERMINATE_CAPTURE.
 */
class ReqEndBulb implements NkLEventProc {
    ReqEndBulb() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The current time is taken first, before any work on the command, so the end of the
        // measured duration is fixed at this point.
        long currentTimeMillis = System.currentTimeMillis();
        NkLMainData mainData = nkLMainThread.getMainData();
        // Bulb duration in units of 100 ms
        int bulbTime = 0;
        // Without main data the duration stays 0 instead of failing.
        if (mainData != null) {
            // Integer division truncates the result; for example, a start at 1000 ms and an end at
            // 3550 ms give 2550 / 100 = 25.
            bulbTime = (int) ((currentTimeMillis - mainData.getStartBulbCurrentTimeMillis()) / 100);
        }
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_TERMINATE_CAPTURE, 1084, bulbTime, 0, 0, null);
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_TERMINATE_CAPTURE);
        nkLProcState.setTransactionID(commandQueue);
        nkLProcState.setState(1);
        return false;
    }
}
