/*
 * Adds free space from a second storage-info reply to the remaining exposure count already stored.
 * It then sets state 8 and runs that step at once through executeNextProc, returning its result.
 * No command is queued, so the transaction ID stays as it was.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLStorageInfoDataSet;

class GetLVImageAndChkGetStorageInfoSlot2 implements NkLEventProc {
    GetLVImageAndChkGetStorageInfoSlot2() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventId, Object param) {
        // The count is read before any write, so the sum uses the value left by the previous step.
        // For example, 120 already stored plus a reply of 80 gives 200.
        int exposureRemainingNum = nkLMainThread.getMainData().getLiveViewStatus().getExposureRemainingNum();
        if (param != null) {
            NkLStorageInfoDataSet nkLStorageInfoDataSet = (NkLStorageInfoDataSet) ((NkLCoreEventData) param).getData();
            if (nkLStorageInfoDataSet != null) {
                nkLMainThread.getMainData().getLiveViewStatus().setExposureRemainingNum(exposureRemainingNum + nkLStorageInfoDataSet.freeSpaceInImages);
            } else {
                nkLMainThread.getMainData().getLiveViewStatus().setExposureRemainingNum(exposureRemainingNum);
            }
        } else {
            nkLMainThread.getMainData().getLiveViewStatus().setExposureRemaining(exposureRemainingNum);
        }
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        nkLProcState.setState(8);
        return NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
    }
}
