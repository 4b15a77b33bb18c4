/*
 * Ends a terminate-capture request after the session has closed. Result code 2, the same code the
 * connect-out handler sends, is reported for NKL_RES_TERMINATE_CAPTURE to the camera interface
 * named by the procedure state. The state is then reset to 0 and true is returned.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * キャプチャ終了命令(セッションクローズ時)処理
 */
class TerminateCaptureSessionClose implements NkLEventProc {

    /**
     * コンストラクタ
     */
    TerminateCaptureSessionClose() {
    }

    /**
     * 処理呼び出し
     *
     * @param mainThread   メインスレッド
     * @param currentState 現在の状態
     * @param eventCode    イベントコード
     * @param eventObject  イベントオブジェクト
     * @return 処理結果
     */
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState currentState, int eventCode,
                        Object eventObject) {

        // レスポンス返却
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(currentState.getPtpCameraIFID());

        // Without an interface for the stored ID no result is delivered, but the state is still
        // reset and the procedure finishes.
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_TERMINATE_CAPTURE,
                    2,
                    null);
        }

        currentState.setState(0);
        return true;
    }
}
