/*
 * Is the final check before zooming. It stores the reply value as the current focal length, asks
 * ChangeZoomRatioCommon for the target focal length, and compares the target with the stored lower
 * and upper limits. An out-of-range target ends the procedure with result code 2 to the requesting
 * camera interface. An in-range target is sent as a power-zoom command.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLChangeZoomRatio;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqPowerZoomByFocalLength implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        boolean ret = false;

        NkLCoreEventData coreEventData = (NkLCoreEventData) tag;
        NkLChangeZoomRatio changeZoomRatioProc = (NkLChangeZoomRatio) state;
        changeZoomRatioProc.setLensFocalCurrent(NkLProcCommon.convertCoreDataToInt(coreEventData));

        int calcedFocalLength = ChangeZoomRatioCommon.calcZoomFocal(changeZoomRatioProc);
        // Both bounds are inclusive. With min 18 and max 55, a target of 55 is sent, while 60 is
        // rejected.
        if (calcedFocalLength < changeZoomRatioProc.getLensFocalMin()
                || changeZoomRatioProc.getLensFocalMax() < calcedFocalLength) {
            NkLPTPCameraIF camera = mainThread.getPtpCameraIF(state.getPtpCameraIFID());
            // The interface may no longer exist. The procedure still resets to state 0 and returns
            // true even when no response can be delivered.
            if (camera != null) {
                camera.getResponse().responseResult(NkLEventCode.NKL_RES_CHANGE_ZOOM_RATIO, 2, null);
            }

            state.setState(0);
            ret = true;
        } else {
            // The computed target is the command's only nonzero parameter.
            int transID = mainThread.getPTPCore()
                    .setCommandQueue(NkLCoreConstructs.NKL_ID_POWER_ZOOM_BY_FOCAL_LENGTH, calcedFocalLength, 0x00000000, 0x00000000, 0x00000000,
                            null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_POWER_ZOOM_BY_FOCAL_LENGTH);
            state.setTransactionID(transID);
            // State 5 waits for the NKL_ID_POWER_ZOOM_BY_FOCAL_LENGTH reply.
            state.setState(5);
        }
        return ret;
    }

}
