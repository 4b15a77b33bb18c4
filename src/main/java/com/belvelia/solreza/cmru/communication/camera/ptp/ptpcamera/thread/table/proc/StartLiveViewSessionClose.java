/*
 * Ends a start-live-view request after the session has closed. It deletes the device-ready timer
 * held in the main data and reports result code 2 for NKL_RES_START_LIVE_VIEW to the camera
 * interface named by the procedure state. It then resets that state to 0 and returns true. Unlike
 * the OK handler, it leaves the main state unchanged.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * ライブビュー開始命令(セッションクローズ時)<br>
 */
class StartLiveViewSessionClose implements NkLEventProc {

    /**
     * コンストラクタ
     */
    StartLiveViewSessionClose() {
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

        //デバイスレディタイマ削除
        mainThread.getMainData().deleteDeviceReadyTimer();

        //レスポンス返却
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(currentState.getPtpCameraIFID());
        // The timer has already been deleted before this check, so it is removed even when no
        // interface is found for the ID.
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse()
                    .responseResult(NkLEventCode.NKL_RES_START_LIVE_VIEW, 2,
                            null);
        }

        currentState.setState(0);
        return true;    //次のイベント待たない
    }
}
