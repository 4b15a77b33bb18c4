/*
 * Decides, while live view is starting, whether to stop with a warning or go on to read a device
 * property. A timing value is taken from the core event data. When the timing is 0 and the
 * exposure program mode is neither 1 nor 3, code 105 is reported for NKL_RES_START_LIVE_VIEW.
 * Otherwise the state moves to 7 to wait for NKL_ID_GET_DEVICE_PROP_VALUE, either with a queued
 * command or by running the next step at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLStartLiveView;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**警告状態取得*/
class GetWarningStatus implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int event, Object coreEventData) {
        boolean executeNext = false;
        // The state must be an NkLStartLiveView, or the cast throws.
        NkLStartLiveView context = (NkLStartLiveView) state;
        // With null event data the timing stays 0. For example, mode 2 with no data takes the
        // warning path.
        int timing = 0;

        if (null != coreEventData) {
            NkLCoreEventData info = (NkLCoreEventData)coreEventData;
            timing = NkLProcCommon.convertCoreDataToInt(info);
        }

        // Mode 1 or 3 always takes the else branch, whatever the timing is.
        if((0 == timing) && (1 != context.getExposureProgramMode()) && (3 != context.getExposureProgramMode()) ){
            NkLPTPCameraIF nikon = thread.getPtpCameraIF(state.getPtpCameraIFID());
            if (null != nikon) {
                nikon.getResponse().responseResult(
                    NkLEventCode.NKL_RES_START_LIVE_VIEW,
                    105,
                    null);
            }

            // The warning path leaves the state unchanged here.
            executeNext = true;
        }else{
            // The command is queued only when property -12030 is supported. Either way the wait
            // code is NKL_ID_GET_DEVICE_PROP_VALUE and the state is 7, so the next step sees the same state.
            if (NkLProcCommon.checkSupportProperty(thread.getMainData(), (short) -12030)) {
                // The transaction ID of the queued command is stored so its response can be
                // matched. The handler then returns false and waits.
                int tranId = thread.getPTPCore().setCommandQueue(
                    NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                    53506,
                    0, 0, 0, null);
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setTransactionID(tranId);
                state.setState(7);
            } else {
                // プロパティ未サポートの場合はコマンドを送らずに次の処理へ進む
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                state.setState(7);

                // The result of the next step becomes this handler's return value.
                executeNext = NkLProcCommon.executeNextProc(thread, state);
            }
        }

        return executeNext;
    }
}
