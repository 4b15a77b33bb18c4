package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * セッションオープン要求<br>
 */
class WmaReqOpenSession implements NkLEventProc {

    /**
     * コンストラクタ
     */
    WmaReqOpenSession() {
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

        // Parameter 1 is passed as the first argument of command NKL_ID_OPEN_SESSION.
        int transactionID = mainThread.getPTPCore()
                .setCommandQueue(NkLCoreConstructs.NKL_ID_OPEN_SESSION, 1, 0, 0, 0, null);

        // The wait code matches the queued command.
        currentState.setWaitEventCode(NkLCoreConstructs.NKL_ID_OPEN_SESSION);
        currentState.setTransactionID(transactionID);
        // State 10 is the step that handles the open reply.
        currentState.setState(10);

        // False waits for the reply.
        return false;
    }

}
