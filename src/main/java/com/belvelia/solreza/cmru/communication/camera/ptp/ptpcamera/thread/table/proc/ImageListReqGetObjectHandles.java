/*
 * Starts an object handle listing. NkLProcCommon.handleToStorageId converts the handle in dwPar to
 * a storage ID. A NKL_ID_GET_OBJECT_HANDLES command is then queued with the storage ID, -1 and the
 * handle as its parameters.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/** オブジェクトハンドル一覧の要求 */
class ImageListReqGetObjectHandles implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread cThread, NkLProcState cContext, int widCmd, Object dwPar) {
        // dwPar must be an NkLObjectHandle, or the cast throws.
        NkLObjectHandle coreHandle = (NkLObjectHandle)dwPar;

        int storageId = NkLProcCommon.handleToStorageId(coreHandle.getHandle());

        int tranId = cThread.getPTPCore().setCommandQueue(
            NkLCoreConstructs.NKL_ID_GET_OBJECT_HANDLES, storageId,
            -1, coreHandle.getHandle(), 0, null);

        cContext.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_HANDLES);
        // Storing the transaction ID lets the waiting state match the response to this command.
        cContext.setTransactionID(tranId);
        cContext.setState(1);
        // Returns false because the handler now waits for the NKL_ID_GET_OBJECT_HANDLES response in state 1.
        return false;
    }
}
