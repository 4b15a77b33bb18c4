/*
 * Aborts the sequence on an error event: deletes the device-ready timer, stops the live-view
 * update timer, resets the state to 0, and returns true to end processing.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetLVImageAndChkEventErr implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int event, Object data) {

        thread.getMainData().deleteDeviceReadyTimer();
        thread.getMainData().stopUpdateLiveViewTimer();
        // ライブビューイメージ取得ステータス設定
        state.setState(0);

        return true;
    }
}
