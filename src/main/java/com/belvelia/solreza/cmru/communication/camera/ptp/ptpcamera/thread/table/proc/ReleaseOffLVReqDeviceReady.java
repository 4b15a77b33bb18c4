/*
 * Queues another device-ready command in the release sequence and waits in state 7, the same state
 * the first device-ready request uses. Unlike that first request, it leaves the saved focus mode
 * and start time untouched.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class ReleaseOffLVReqDeviceReady implements NkLEventProc {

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
        int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_DEVICE_READY, 0, 0, 0, 0, null);

        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
        procState.setTransactionID(transId);

        procState.setState(7);

        // false keeps the sequence open for the reply.
        return false;
    }

}
