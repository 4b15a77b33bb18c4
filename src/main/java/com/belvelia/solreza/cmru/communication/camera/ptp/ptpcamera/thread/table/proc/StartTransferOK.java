/*
 * Ends a start-transfer request on its positive path by reporting result code 1 for
 * NKL_RES_START_TRANSFER to the camera interface whose ID the procedure state holds. It then
 * resets that state to 0 and returns true. Unlike the live-view OK handler, it does not change the
 * main thread's main state.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * 画像転送開始命令(OK時)<br>
 */
class StartTransferOK implements NkLEventProc {

    /**
     * コンストラクタ
     */
    StartTransferOK() {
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
        // If the ID maps to no interface the result is not delivered, yet the procedure still ends
        // below.
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_START_TRANSFER,
                    1, null);
        }

        currentState.setState(0);
        return true;    //次のイベント待たない
    }
}
