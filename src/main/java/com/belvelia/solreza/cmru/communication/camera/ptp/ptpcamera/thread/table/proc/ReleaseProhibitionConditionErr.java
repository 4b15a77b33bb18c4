/*
 * Ends a release with an error report: the event data is converted to an int error code and sent
 * as NKL_RES_EXECUTE_RELEASE with result 101 to the requesting interface. The state is then
 * cleared to 0 and true returned. Unlike the other completing steps, the main state is left
 * unchanged.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class ReleaseProhibitionConditionErr implements NkLEventProc {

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
        // エラーコードを取得
        int errorCode = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData)eventData);

        // The error code is read even when no interface remains to receive it.
        NkLPTPCameraIF nkLPTPCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());

        if (null != nkLPTPCameraIF) {
            nkLPTPCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_EXECUTE_RELEASE, 101, errorCode);
        }

        // 処理完了
        procState.setState(0);

        return true;
    }

}
