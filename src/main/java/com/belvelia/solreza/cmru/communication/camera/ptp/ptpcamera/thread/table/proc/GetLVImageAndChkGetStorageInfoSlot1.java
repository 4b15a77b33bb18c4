/*
 * Records free space from a storage-info reply as the remaining exposure count. It then asks for
 * storage info with parameter 131073 and sets state 18, returning false to wait for that reply.
 * GetLVImageAndChkGetStorageInfoSlot2 adds its own reply to the count stored here, so this step
 * must run first or the sum starts from an old count.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLStorageInfoDataSet;

class GetLVImageAndChkGetStorageInfoSlot1 implements NkLEventProc {
    GetLVImageAndChkGetStorageInfoSlot1() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventId, Object param) {
        // A missing reply and a reply without a data set both give 0, so the count is always
        // overwritten here rather than kept from an earlier pass.
        if (param != null) {
            NkLStorageInfoDataSet nkLStorageInfoDataSet = (NkLStorageInfoDataSet) ((NkLCoreEventData) param).getData();
            if (nkLStorageInfoDataSet != null) {
                nkLMainThread.getMainData().getLiveViewStatus().setExposureRemainingNum(nkLStorageInfoDataSet.freeSpaceInImages);
            } else {
                nkLMainThread.getMainData().getLiveViewStatus().setExposureRemainingNum(0);
            }
        } else {
            nkLMainThread.getMainData().getLiveViewStatus().setExposureRemainingNum(0);
        }
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO, 131073, 0, 0, 0, null);
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
        nkLProcState.setTransactionID(commandQueue);
        nkLProcState.setState(18);
        return false;
    }
}
