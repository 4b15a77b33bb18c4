/*
 * Queues a further device-property write of the bulb sequence, with the same fifth argument and
 * payload as BulbReqSetBulbMode. It keeps the wait code and transaction ID in the state for the
 * step that handles the reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * This is the same NKL_ID_SET_DEVICE_PROP_VALUE request as BulbReqSetBulbMode, but for argument 53504 (0xD100), and it moves to
 * sub-state 3 instead of 2.
 */
class BulbReqSetBulbMode2 implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread theThread, NkLProcState theState, int theID, Object theData)
    {
        // The transaction ID returned by the queue is stored next, together with the wait code
        // NKL_ID_SET_DEVICE_PROP_VALUE.
        int aTransactionID = theThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE, 53504, 0, 0, 6, Integer.valueOf(-1));
        theState.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE);
        theState.setTransactionID(aTransactionID);
        theState.setState(3);
        // Returns false, as the other request steps that queue a command do.
        return false;
    }
}
