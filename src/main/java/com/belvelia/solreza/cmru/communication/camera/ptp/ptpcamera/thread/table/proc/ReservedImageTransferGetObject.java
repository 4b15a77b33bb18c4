/*
 * Fetches the full object for the handle at the transfer's current list index by queuing a
 * GetObject command, then waits in state 4.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReservedImageTransferGetObject implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        NkLImageTransfer proc = (NkLImageTransfer) state;
        NkLObjectHandle objHandle = null;
        // If the index is at or past the end of the list, or the entry is null, no handle is
        // found. Then nothing is queued, and the state number, wait code and transaction ID keep
        // their values. False is returned in both cases.
        if (proc.getListIndex() < proc.getHandleList().size()) {
            objHandle = proc.getHandleList().get(proc.getListIndex());
        }

        if (objHandle != null) {
            // GetObject
            int transID = mainThread.getPTPCore()
                    .setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT, objHandle.getHandle(), 0x00000000, 0x00000000,
                            0x00000000, null);
            // The handle stays in the list, and the list index is not advanced here.
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT);
            state.setTransactionID(transID);
            state.setState(4);
        }

        return false;
    }

}
