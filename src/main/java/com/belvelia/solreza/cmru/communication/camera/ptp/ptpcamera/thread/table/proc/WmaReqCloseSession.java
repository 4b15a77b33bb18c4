package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * セッションクローズ要求<br>
 */
class WmaReqCloseSession implements NkLEventProc {

    /**
     * コンストラクタ
     */
    WmaReqCloseSession() {
    }

    /**
     * 処理呼び出し
     *
     * @param mainThread   メインスレッド
     * @param currentState 現在の状態
     * @param eventCode    イベントコード
     * @param eventObject  イベントオブジェクト
     *
     * @return 処理結果
     */
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState currentState, int eventCode,
                        Object eventObject) {

        // Parameter 0 is the only argument passed with command NKL_ID_CLOSE_SESSION.
        int transactionID = mainThread.getPTPCore()
                .setCommandQueue(NkLCoreConstructs.NKL_ID_CLOSE_SESSION, 0, 0, 0, 0, null);

        // The wait code matches the queued command, so its reply routes back here.
        currentState.setWaitEventCode(NkLCoreConstructs.NKL_ID_CLOSE_SESSION);
        currentState.setTransactionID(transactionID);
        // State 9 is the step that handles the close reply.
        currentState.setState(9);

        // False waits for the reply.
        return false;
    }

}
