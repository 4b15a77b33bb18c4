/*
 * Requests the object at the transfer's current list index, in the size given by the image type
 * stored on the NkLImageTransfer state, and waits in state 2.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReservedImageTransferGetSpecificSize implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        NkLImageTransfer proc = (NkLImageTransfer) state;
        NkLObjectHandle objHandle = null;
        // If the index is at or past the end, or the entry is null, nothing is queued and the
        // state is left untouched. False is returned either way.
        if (proc.getListIndex() < proc.getHandleList().size()) {
            objHandle = proc.getHandleList().get(proc.getListIndex());
        }

        if (objHandle != null) {
            // The handle and the stored image type are the first two parameters. State 2 keeps
            // this wait apart from the state 3 used by
            // ReservedImageTransferGetSpecificSizeObjectFullHd.
            int transID = mainThread.getPTPCore()
                    .setCommandQueue(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT, objHandle.getHandle(), proc.getImageType(),
                            0x00000000, 0x00000000, null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT);
            state.setTransactionID(transID);
            state.setState(2);
        }

        return false;
    }

}
