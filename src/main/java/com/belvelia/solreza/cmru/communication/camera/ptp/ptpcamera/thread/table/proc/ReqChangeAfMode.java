package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class ReqChangeAfMode implements NkLEventProc {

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
        // Unboxing a null eventData throws NullPointerException, so callers must pass a Boolean.
        boolean isOneShot = (Boolean)eventData;

        // One-shot sends the AF drive command NKL_ID_AF_DRIVE; otherwise NKL_ID_AF_DRIVE_CANCEL is sent. Both paths end in
        // state 1.
        if(isOneShot) {
          // AFドライブ実行
          int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_AF_DRIVE, 0, 0, 0, 0, null);

          procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_AF_DRIVE);
          procState.setTransactionID(transId);

        } else {
          // NKL_ID_AF_DRIVE_CANCEL 実行
          int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_AF_DRIVE_CANCEL, 0, 0, 0, 0, null);

          procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_AF_DRIVE_CANCEL);

          procState.setTransactionID(transId);

        }

        procState.setState(1);

        return false;
    }

}
