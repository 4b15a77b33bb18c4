/*
 * Queues the AF drive command with no parameters and stores its wait code and transaction ID,
 * moving to state 2 to handle the reply; returning false leaves the sequence open.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class ReqAfDrive implements NkLEventProc {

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
        // AFドライブ実行
        int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_AF_DRIVE, 0, 0, 0, 0, null);

        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_AF_DRIVE);
        procState.setTransactionID(transId);

        // State 2 is used here, whereas ReqChangeAfMode waits in state 1 after queueing the same
        // command.
        procState.setState(2);

        return false;
    }

}
