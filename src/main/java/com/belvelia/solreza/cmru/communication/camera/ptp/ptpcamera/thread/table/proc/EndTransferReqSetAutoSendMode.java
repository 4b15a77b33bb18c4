package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * 自動送信モード設定要求 eventProc
 */
class EndTransferReqSetAutoSendMode implements NkLEventProc {

    /** コンストラクタ */
    EndTransferReqSetAutoSendMode() {
        // 処理無し
    }

    /**
     * proc
     *
     * @param mainThread 当該スレッドクラスのインスタンス
     * @param procState 状態
     * @param eventCode 受信したイベントコード
     * @param eventData イベント付加データ
     * @return 状態を終了した場合は true を、イベント待ちへ移行した場合は false を返す
     */
    @Override
    public boolean proc(final NkLMainThread mainThread,
            final NkLProcState procState,
            final int eventCode,
            final Object eventData) {
        int transactionID;

        // Queues command NKL_ID_SET_AUTO_SEND_MODE with parameter 34 and no data; the returned transaction ID is what
        // the later response is matched against.
        transactionID = mainThread.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_SET_AUTO_SEND_MODE,
                34,
                0,
                0,
                0,
                null);
        // The wait code must equal the queued command code, or the response event will not be
        // routed back to this state.
        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_AUTO_SEND_MODE);
        procState.setTransactionID(transactionID);
        // Step 1 is the next entry in this state's table, run when the awaited response arrives.
        procState.setState(1);

        // False keeps the state alive while it waits for the queued command to answer.
        return false;
    }
}
