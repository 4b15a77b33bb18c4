package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * Per-process handler called by the main thread with the current process state and a queued event.
 */
public interface NkLEventProc {

    /**
    * 処理ごとの開始処理と終了処理を関連づけるメソッド
    * @param mainThread		 メインスレッド
    * @param procState		 呼び出し処理の状態
    * @param eventID		 イベント種別
    * @param event			 イベントデータ
    * @return				 処理結果
    */
    boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventID, Object event);
}
