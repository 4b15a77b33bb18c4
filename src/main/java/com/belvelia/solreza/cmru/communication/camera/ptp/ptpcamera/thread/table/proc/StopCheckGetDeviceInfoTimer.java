package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * デバイス情報取得確認タイマ停止
 */
class StopCheckGetDeviceInfoTimer implements NkLEventProc {

    /**
     * コンストラクタ
     */
    StopCheckGetDeviceInfoTimer() {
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

        //デバイス情報取得タイマ停止
        mainThread.getMainData().deleteCheckDeviceInfoTimer();

        // The timer is stopped before the state is reset; no response is sent to any caller.
        currentState.setState(0);
        return true;    //次のイベント待たない
    }
}
