/*
 * Queues NKL_ID_SET_TRANSFER_LIST_LOOK with all arguments zero and no payload. Its wait code and
 * transaction ID are kept in the state for the step that handles the reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * The first step of the cancel: it queues NKL_ID_SET_TRANSFER_LIST_LOOK and waits for it in sub-state 1.
 */
class CancelReservedImageTransferListUnlock implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread theThread, NkLProcState theState, int theID, Object theData)
    {
        int aTransactionID = theThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_SET_TRANSFER_LIST_LOOK, 0, 0, 0, 0, null);
        theState.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_TRANSFER_LIST_LOOK);
        theState.setTransactionID(aTransactionID);
        theState.setState(1);
        // Returns false, as each handler in this package that queues a command does.
        return false;
    }
}
