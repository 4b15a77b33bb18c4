package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLStartLiveView;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * DeviceReady状態の確認
 */
class GetDeviceReady implements NkLEventProc {

    /**
     * コンストラクタ
     */
    GetDeviceReady() {
        // 処理無し
    }

    /**
     * proc
     *
     * @param mainThread 当該スレッドクラスのインスタンス
     * @param procState 状態
     * @param eventCode 受信したイベントコード
     * @param eventData イベント付加データ
     * @return 状態を終了した場合は true を、イベント待ちへ移行した場合は false を返す
     */
    @Override
    public boolean proc(final NkLMainThread mainThread,
            final NkLProcState procState,
            final int eventCode,
            final Object eventData) {
        NkLStartLiveView nkLStartLiveView;
        int transactionID;

        // procStateをNkLStartLiveViewとして扱う
        nkLStartLiveView = (NkLStartLiveView)procState;

        // The start time is stored before the command is queued so the wait for device-ready is
        // timed from here.
        nkLStartLiveView.setStartDeviceReadyTime(System.currentTimeMillis());

        // Command NKL_ID_DEVICE_READY asks for the device-ready status; its transaction ID is kept for matching.
        transactionID = mainThread.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_DEVICE_READY,
                0,
                0,
                0,
                0,
                null);
        nkLStartLiveView.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
        nkLStartLiveView.setTransactionID(transactionID);
        // Step 9 handles the answer to NKL_ID_DEVICE_READY.
        nkLStartLiveView.setState(9);

        return false;
    }
}
