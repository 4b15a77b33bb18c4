/*
 * Starts the device-property writes of this sequence by queuing NKL_ID_SET_DEVICE_PROP_VALUE. It
 * records the wait code and transaction ID in the state for the reply step.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Queues NKL_ID_SET_DEVICE_PROP_VALUE for argument 20494 with value 1, and this first step moves to sub-state 1.
 */
class BulbReqSetProgramMode implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread theThread, NkLProcState theState, int theID, Object theData)
    {
        // Payload 1 goes with fifth argument 4, whereas the two bulb-mode writes pass -1 with 6.
        int aTransactionID = theThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE, 20494, 0, 0, 4, Integer.valueOf(1));
        theState.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE);
        theState.setTransactionID(aTransactionID);
        // Among the property writes here, this is the lowest sub-state; BulbReqSetBulbMode and
        // BulbReqSetBulbMode2 move to 2 and 3.
        theState.setState(1);
        return false;
    }
}
