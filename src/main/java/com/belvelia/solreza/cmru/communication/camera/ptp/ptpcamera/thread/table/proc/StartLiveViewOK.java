/*
 * Finishes a start-live-view request on its positive path. It sets the main thread's main state to
 * 5 and reports result code 1 for NKL_RES_START_LIVE_VIEW through the response object of the
 * camera interface whose ID the procedure state holds. It then resets that state to 0 and returns
 * true, so no further event is awaited for this procedure.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * ライブビュー開始命令(OK時)<br>
 */
class StartLiveViewOK implements NkLEventProc {

    /**
     * コンストラクタ
     */
    StartLiveViewOK() {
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

        // The main state changes first, before any response is sent and whether or not an
        // interface is found.
        mainThread.setMainState(5);

        //レスポンス返却
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(currentState.getPtpCameraIFID());
        // With no interface registered for the stored ID the response is skipped, but the state
        // reset below still runs.
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_START_LIVE_VIEW,
                    1, null);
        }

        currentState.setState(0);
        return true;    //次のイベント待たない
    }
}
