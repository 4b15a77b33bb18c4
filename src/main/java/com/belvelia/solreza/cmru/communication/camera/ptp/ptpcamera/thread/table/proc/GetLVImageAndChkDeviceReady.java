/*
 * Starts the device-ready step: stamps the current time on the state, queues a device-ready
 * command, and waits in state 10 for its reply, always returning false.
 * GetLVImageAndChkCheckDeviceReady measures its 5000 ms retry window from this stamped time, so
 * the cast requires the live-view-and-focus state type.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetLiveViewImageAndCheckFocus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkDeviceReady implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int event, Object data) {

        NkLGetLiveViewImageAndCheckFocus lstate = (NkLGetLiveViewImageAndCheckFocus) state;
        lstate.setStartTime(System.currentTimeMillis());

        int transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_DEVICE_READY, 0x00000000, 0x00000000, 0x00000000, 0x00000000, null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
        state.setTransactionID(transactionID);
        // ライブビューイメージ取得ステータス設定
        state.setState(10);

        return false;
    }
}
