/*
 * Sets the main state to 4, queues a device-ready command and waits for its reply in state 10, not
 * the state 7 used by the other device-ready requests of the release sequence.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class ReleaseOffLVReqDeviceReadyWaitAF implements NkLEventProc {

    /**
     * 要求処理
     *
     * @param mainThread Main スレッド
     * @param procState  処理状態格納オブジェクト
     * @param eventCode  PTP イベントコード
     * @param eventData  イベントデータ
     * @return 処理結果
     */
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        // The completing step ReleaseOffLVCheckDeviceReady sets the main state back to 3.
        mainThread.setMainState(4);

        // デバイスレディ実行
        int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_DEVICE_READY, 0, 0, 0, 0, null);

        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
        procState.setTransactionID(transId);

        procState.setState(10);

        return false;
    }

}
