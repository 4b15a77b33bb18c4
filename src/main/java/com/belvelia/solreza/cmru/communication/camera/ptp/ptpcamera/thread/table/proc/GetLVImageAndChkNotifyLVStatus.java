/*
 * Ends the status part of the sequence. It stores free space from a storage-info reply as exposure
 * remaining, or 0 when there is no reply or no data set. It then sends
 * NKL_NOTIFY_LIVE_VIEW_STATUS, resets the state to 0 and returns true. The values sent are those
 * earlier steps stored in the shared live-view status: F number, shutter speed, temperature and
 * both exposure counts.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewStatus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLStorageInfoDataSet;

class GetLVImageAndChkNotifyLVStatus implements NkLEventProc {
    GetLVImageAndChkNotifyLVStatus() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventId, Object param) {
        if (param != null) {
            NkLStorageInfoDataSet nkLStorageInfoDataSet = (NkLStorageInfoDataSet) ((NkLCoreEventData) param).getData();
            if (nkLStorageInfoDataSet != null) {
                nkLMainThread.getMainData().getLiveViewStatus().setExposureRemaining(nkLStorageInfoDataSet.freeSpaceInImages);
            } else {
                nkLMainThread.getMainData().getLiveViewStatus().setExposureRemaining(0);
            }
        } else {
            nkLMainThread.getMainData().getLiveViewStatus().setExposureRemaining(0);
        }
        // Listeners get a new NkLLiveViewStatus filled field by field, not the shared one. Later
        // writes to the main data on the next pass therefore do not change what was sent.
        NkLLiveViewStatus nkLLiveViewStatus = new NkLLiveViewStatus();
        NkLLiveViewStatus liveViewStatus = nkLMainThread.getMainData().getLiveViewStatus();
        nkLLiveViewStatus.setFNumber(liveViewStatus.getFNumber());
        nkLLiveViewStatus.setShutterSpeed(liveViewStatus.getShutterSpeed());
        nkLLiveViewStatus.setDeviceTemperature(liveViewStatus.getDeviceTemperature());
        nkLLiveViewStatus.setExposureRemaining(liveViewStatus.getExposureRemaining());
        nkLLiveViewStatus.setExposureRemainingNum(liveViewStatus.getExposureRemainingNum());
        nkLMainThread.executeNotify(NkLEventCode.NKL_NOTIFY_LIVE_VIEW_STATUS, nkLLiveViewStatus);
        nkLProcState.setState(0);
        return true;
    }
}
