package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * デバイスプロパティ値取得待ち(AFDrive)<br>
 */
class WaitAfDrive implements NkLEventProc {

    /**
     * コンストラクタ
     */
    WaitAfDrive() {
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

        // No command is queued; the procedure only moves the main state and then waits.
        mainThread.setMainState(6);
        // State 2 is the step that takes the awaited property value.
        currentState.setState(2);
        return false;   //次のイベント待つ
    }
}
