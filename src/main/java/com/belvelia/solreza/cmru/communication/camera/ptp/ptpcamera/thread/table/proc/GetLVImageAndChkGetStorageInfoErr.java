/*
 * Queues a storage-info request and sets state 15 whatever arrived, without reading param. The
 * static flag IsPrimarySlot1 in NkLGetLiveViewImageAndCheckFocusTable picks the first command
 * parameter: 131073 when set, 65537 otherwise. Both paths store the returned transaction ID and
 * return false, so the proc always waits for the reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkGetStorageInfoErr implements NkLEventProc {
    GetLVImageAndChkGetStorageInfoErr() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventId, Object param) {
        // The flag is only read here. Whatever sets it must do so before this step runs, or the
        // 65537 path is taken while it is false.
        if (NkLGetLiveViewImageAndCheckFocusTable.IsPrimarySlot1) {
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO, 131073, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(15);
            return false;
        }
        int transactionId = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO, 65537, 0, 0, 0, null);
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
        nkLProcState.setTransactionID(transactionId);
        nkLProcState.setState(15);
        return false;
    }
}
