/*
 * Starts a transfer from a request. It copies the handle list and image type from the request data
 * onto the NkLImageTransfer state, then requests the object at the current list index in a fixed
 * size and waits in state 3. The stored image type is the value that
 * ReservedImageTransferGetSpecificSize sends as its size parameter.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqImageTransferData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReservedImageTransferGetSpecificSizeObjectFullHd implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        NkLReqImageTransferData reqData = (NkLReqImageTransferData) tag;

        NkLImageTransfer proc = (NkLImageTransfer) state;
        // Later steps that read getHandleList and getImageType see these request values. The list
        // index is not reset here, so it keeps its current value.
        proc.setHandleList(reqData.getHandleList());
        proc.setImageType(reqData.getImageType());

        NkLObjectHandle objHandle = null;
        // If the index is at or past the end of the new list, or the entry is null, nothing is
        // queued, but the list and image type are already stored.
        if (proc.getListIndex() < proc.getHandleList().size()) {
            objHandle = proc.getHandleList().get(proc.getListIndex());
        }

        if (objHandle != null) {
            // The second parameter is the fixed value 0x00000001, not the image type just stored.
            int transID = mainThread.getPTPCore()
                    .setCommandQueue(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT, objHandle.getHandle(), 0x00000001, 0x00000000,
                            0x00000000, null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT);
            state.setTransactionID(transID);
            state.setState(3);
        }

        return false;
    }

}
