/*
 * Ends a terminate-capture request on an error reply. NkLProcCommon.convertResponse derives the
 * result code from the event object, cast to NkLCoreEventData, and that code is reported for
 * NKL_RES_TERMINATE_CAPTURE to the camera interface named by the procedure state. The state is
 * then reset to 0 and true is returned.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * キャプチャ終了命令(エラー時)処理
 */
class TerminateCaptureErr implements NkLEventProc {

    /**
     * コンストラクタ
     */
    TerminateCaptureErr() {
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

        // レスポンス返却
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(currentState.getPtpCameraIFID());

        // The event object is cast only when an interface exists. An object that is not an
        // NkLCoreEventData throws ClassCastException here, but goes unnoticed when no interface is
        // registered for the ID.
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse()
                    .responseResult(NkLEventCode.NKL_RES_TERMINATE_CAPTURE,
                            NkLProcCommon.convertResponse((NkLCoreEventData) eventObject),
                            null);
        }

        currentState.setState(0);
        return true;
    }

}
