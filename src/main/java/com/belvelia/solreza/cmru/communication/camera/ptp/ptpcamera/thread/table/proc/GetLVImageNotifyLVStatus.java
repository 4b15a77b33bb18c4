/*
 * Records the remaining exposure count from a storage-info reply and publishes a live-view status
 * snapshot. A missing reply and missing reply data both store 0; otherwise the camera's free space
 * in images is written into the shared live-view status in main data. Five fields of that shared
 * status are then copied into a new NkLLiveViewStatus and sent as NKL_NOTIFY_LIVE_VIEW_STATUS, and
 * the sequence always ends with state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewStatus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLStorageInfoDataSet;

class GetLVImageNotifyLVStatus implements NkLEventProc {
    GetLVImageNotifyLVStatus() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        if (param != null) {
            // The reply data must be an NkLStorageInfoDataSet or null; any other type fails the
            // cast.
            NkLStorageInfoDataSet nkLStorageInfoDataSet = (NkLStorageInfoDataSet) ((NkLCoreEventData) param).getData();
            if (nkLStorageInfoDataSet != null) {
                nkLMainThread.getMainData().getLiveViewStatus().setExposureRemaining(nkLStorageInfoDataSet.freeSpaceInImages);
            } else {
                nkLMainThread.getMainData().getLiveViewStatus().setExposureRemaining(0);
            }
        } else {
            nkLMainThread.getMainData().getLiveViewStatus().setExposureRemaining(0);
        }
        // Listeners get a separate object holding only these five fields, not the shared status
        // kept in main data.
        NkLLiveViewStatus nkLLiveViewStatus = new NkLLiveViewStatus();
        NkLLiveViewStatus liveViewStatus = nkLMainThread.getMainData().getLiveViewStatus();
        nkLLiveViewStatus.setFNumber(liveViewStatus.getFNumber());
        nkLLiveViewStatus.setShutterSpeed(liveViewStatus.getShutterSpeed());
        nkLLiveViewStatus.setDeviceTemperature(liveViewStatus.getDeviceTemperature());
        nkLLiveViewStatus.setExposureRemaining(liveViewStatus.getExposureRemaining());
        nkLLiveViewStatus.setExposureRemainingNum(liveViewStatus.getExposureRemainingNum());
        nkLMainThread.executeNotify(NkLEventCode.NKL_NOTIFY_LIVE_VIEW_STATUS, nkLLiveViewStatus);
        // Every path reaches this line, so this step always closes the sequence.
        nkLProcState.setState(0);
        return true;
    }
}
