/*
 * Handles a device-ready reply during a release. A busy reply creates the device-ready timer and
 * leaves the state unchanged, so the sequence keeps waiting. Any other response code ends it: the
 * main state goes to 3, the converted response is reported as NKL_RES_EXECUTE_RELEASE to the
 * requesting interface, and the state is cleared to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class ReleaseOffLVCheckDeviceReady implements NkLEventProc {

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
        boolean result = false;

        // eventData must be a non-null NkLCoreEventData; its response code alone picks the branch.
        NkLCoreEventData coreEventData = (NkLCoreEventData)eventData;
        switch (coreEventData.getResponseCode()) {
          // No elapsed-time limit is checked here, unlike ReqChangeCameraDeviceReadyCheck; a busy
          // reply only creates the timer and returns false.
          case NkLCoreConstructs.NKL_ID_DEVICE_BUSY:
          // Device Busy
            // デバイスレディのタイマーを生成する
            mainThread.getMainData().createDeviceReadyTimer(mainThread);

            // 次のデバイスレディを待つ
            break;

          // Every code other than busy finishes the release, and the code itself becomes the
          // reported result.
          default:
          // 想定外のレスポンスコードの場合

            // コマンド状態を設定
            mainThread.setMainState(3);

            // カメラからのレスポンスを返す
            NkLPTPCameraIF nkLPTPCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());

            // No response is sent when the interface is gone, but the state is still cleared and
            // true returned.
            if (null != nkLPTPCameraIF) {
                nkLPTPCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_EXECUTE_RELEASE, NkLProcCommon.convertResponse((NkLCoreEventData)eventData), null);
            }

            // 処理完了
            procState.setState(0);
            result = true;
            break;
        }

       return result;
    }

}
