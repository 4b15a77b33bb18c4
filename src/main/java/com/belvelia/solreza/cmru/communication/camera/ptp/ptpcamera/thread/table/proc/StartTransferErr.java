/*
 * Ends a start-transfer request on an error reply. NkLProcCommon.convertResponse turns the event
 * object, cast to NkLCoreEventData, into a result code, which is reported for
 * NKL_RES_START_TRANSFER to the camera interface named by the procedure state. The state is then
 * reset to 0 and true is returned.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * 画像転送開始命令(エラー時)<br>
 */
class StartTransferErr implements NkLEventProc {

    /**
     * コンストラクタ
     */
    StartTransferErr() {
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

        //レスポンス返却
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(currentState.getPtpCameraIFID());
        // The cast and conversion happen only inside this branch, so with no interface for the ID
        // the event object is never inspected. When it is inspected, it must be an
        // NkLCoreEventData or the cast throws ClassCastException.
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse()
                    .responseResult(NkLEventCode.NKL_RES_START_TRANSFER,
                            NkLProcCommon.convertResponse((NkLCoreEventData) eventObject), null);
        }

        currentState.setState(0);
        return true;    //次のイベント待たない
    }
}
