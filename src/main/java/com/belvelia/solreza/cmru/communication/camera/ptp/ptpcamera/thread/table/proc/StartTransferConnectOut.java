/*
 * Ends a start-transfer request when a connect-out event arrives. It reports result code 2 for
 * NKL_RES_START_TRANSFER to the camera interface whose ID the procedure state holds, resets that
 * state to 0 and returns true, so no further event is awaited. It queues no command and touches no
 * timer or main state.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * 画像転送開始命令(CONNECT_OUT時)<br>
 */
class StartTransferConnectOut implements NkLEventProc {

    /**
     * コンストラクタ
     */
    StartTransferConnectOut() {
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
        // A missing interface only drops the response; the state is reset in every case.
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse()
                    .responseResult(NkLEventCode.NKL_RES_START_TRANSFER, 2,
                            null);
        }

        currentState.setState(0);
        return true;    //次のイベント待たない
    }
}
