package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLExecuteRelease;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class ReleaseOffLVExecuteRelease implements NkLEventProc {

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
        // The focus mode saved by an earlier step picks the NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA parameter and the next state.
        NkLExecuteRelease procWork = (NkLExecuteRelease)procState;

        // フォーカス状態で分岐する
        if(1 == procWork.getFocusMode()) {
          // フォーカスモード 1

            int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA, 0xFFFFFFFF, 0, 0, 0, null);

            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA);
            procState.setTransactionID(transId);

            // Mode 1 sends 0xFFFFFFFF and goes to state 8.
            procState.setState(8);

        } else {
          // 上記以外

          // レリーズの実行
          int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA, 0xFFFFFFFE, 0, 0, 0, null);

          procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA);
          procState.setTransactionID(transId);

          // Every other mode sends 0xFFFFFFFE and goes to state 9.
          procState.setState(9);

        }

        return false;
    }

}
