/*
 * Sends one device-property write of the bulb sequence through the PTP core queue. The wait code
 * and transaction ID are kept in the state so that the step in sub-state 2 can handle the reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Queues the NKL_ID_SET_DEVICE_PROP_VALUE command with value -1 for argument 20493 and waits for it in sub-state 2.
 */
class BulbReqSetBulbMode implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread theThread, NkLProcState theState, int theID, Object theData)
    {
        // The fifth argument is 6 here and in BulbReqSetBulbMode2, but 4 in BulbReqSetProgramMode.
        // The payload is the boxed value -1.
        int aTransactionID = theThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE, 20493, 0, 0, 6, Integer.valueOf(-1));
        theState.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE);
        theState.setTransactionID(aTransactionID);
        theState.setState(2);
        // Returns false after queuing, as each handler in this package that queues a command does.
        return false;
    }
}
