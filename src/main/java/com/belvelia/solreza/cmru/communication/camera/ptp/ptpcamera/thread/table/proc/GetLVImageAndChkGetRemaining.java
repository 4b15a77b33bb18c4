/*
 * Stores the device temperature from a reply, then runs the ten-frame remaining-count check. When
 * no read is pending, it sends listeners a live-view status snapshot and ends the sequence.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewStatus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetLVImageAndChkGetRemaining implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int event, Object data) {

        // Null data leaves the previously stored temperature in place.
        if (data != null) {
            NkLCoreEventData coreData = (NkLCoreEventData) data;
            int dat = NkLProcCommon.convertCoreDataToInt(coreData);
            int Temperature = dat;
            thread.getMainData().getLiveViewStatus().setDeviceTemperature(Temperature);
        }

        boolean exitFlag = false;

        GetLVImageAndChkCommon common = new GetLVImageAndChkCommon();
        // Example: frame 20 queues the remaining-count read and returns false to wait in state 16,
        // while frame 21 skips the read and reports at once.
        if (false == common.checkRemainingFrameNumProc(thread, state)) {
            exitFlag = true;
        }

        if (true == exitFlag) {

            NkLLiveViewStatus liveViewStatus = thread.getMainData().getLiveViewStatus();

            // A new status object is filled with the five reported fields, so listeners receive an
            // object separate from the live status held in the main data.
            NkLLiveViewStatus lvs = new NkLLiveViewStatus();
            lvs.setFNumber(liveViewStatus.getFNumber());
            lvs.setShutterSpeed(liveViewStatus.getShutterSpeed());
            lvs.setDeviceTemperature(liveViewStatus.getDeviceTemperature());
            lvs.setExposureRemaining(liveViewStatus.getExposureRemaining());
            lvs.setExposureRemainingNum(liveViewStatus.getExposureRemainingNum());

            thread.executeNotify(NkLEventCode.NKL_NOTIFY_LIVE_VIEW_STATUS, lvs);

            // 処理が終了した場合は、待ち状態を解除
            state.setState(0);
        }
        return exitFlag;
    }
}
