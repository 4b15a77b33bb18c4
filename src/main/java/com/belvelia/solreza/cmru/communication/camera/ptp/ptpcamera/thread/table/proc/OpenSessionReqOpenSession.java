/*
 * Queues the PTP open-session command with first parameter 1 as one step of a state table, then
 * stores the reply's wait code and transaction ID on procState and moves to state 4, the step that
 * handles that reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class OpenSessionReqOpenSession implements NkLEventProc {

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

        // セッション開始処理を実行
        int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_OPEN_SESSION, 1, 0, 0, 0, null);

        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_OPEN_SESSION);
        procState.setTransactionID(transId);

        procState.setState(4);

        // false means the sequence is not finished; the completing steps return true together with
        // state 0.
        return false;
    }

}
