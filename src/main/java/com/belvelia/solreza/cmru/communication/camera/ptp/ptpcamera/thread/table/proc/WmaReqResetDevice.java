/*
 * Requests a device reset by queuing NKL_ID_NCC_RESET_DEVICE on the PTP core. It stores the
 * returned transaction ID and the matching wait code on the procedure state, moves it to state 11
 * and returns false, so the procedure waits for the command's reply. The event code and event
 * object are not read.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * デバイスリセット要求<br>
 */
class WmaReqResetDevice implements NkLEventProc {

    /**
     * コンストラクタ
     */
    WmaReqResetDevice() {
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

        // Command NKL_ID_NCC_RESET_DEVICE is queued with all parameters 0.
        int transactionID = mainThread.getPTPCore()
                .setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_RESET_DEVICE, 0, 0, 0, 0, null);

        // The wait code is the same code as the queued command; change both together.
        currentState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_RESET_DEVICE);
        currentState.setTransactionID(transactionID);
        currentState.setState(11);

        return false;
    }

}
