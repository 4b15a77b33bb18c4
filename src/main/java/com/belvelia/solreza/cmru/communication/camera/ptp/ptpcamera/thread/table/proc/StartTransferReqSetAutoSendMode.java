package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * 画像転送開始命令(自動送信モード設定)<br>
 */
class StartTransferReqSetAutoSendMode implements NkLEventProc {

    /**
     * コンストラクタ
     */
    StartTransferReqSetAutoSendMode() {
    }

    /**
     * 処理呼び出し
     *
     * @param mainThread メインスレッド
     * @param currentState 現在の状態
     * @param eventCode イベントコード
     * @param eventObject イベントオブジェクト
     *
     * @return 処理結果
     */
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState currentState, int eventCode,
                        Object eventObject) {

        //CommandQueueへ設定
        int transactionId = mainThread.getPTPCore()
                .setCommandQueue(NkLCoreConstructs.NKL_ID_SET_AUTO_SEND_MODE,
                        17,
                        0, 0, 0, null);

        // The wait code must match the command code queued above (NKL_ID_SET_AUTO_SEND_MODE), so the reply is routed
        // back to this procedure.
        currentState.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_AUTO_SEND_MODE);
        // The transaction ID pairs the reply with this queued command.
        currentState.setTransactionID(transactionId);
        // State 1 selects the next step of the table when the reply arrives.
        currentState.setState(1);

        // False keeps the procedure alive until that reply arrives.
        return false;    //次のイベント待つ
    }
}
