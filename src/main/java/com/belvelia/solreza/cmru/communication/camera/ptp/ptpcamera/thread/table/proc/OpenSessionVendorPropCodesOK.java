/*
 * Finishes opening a session by adding any received vendor-specific property codes to the stored
 * device info and starting the device-info and event check timers. It then sets the main state to
 * 3, reports NKL_RES_OPEN_SESSION with result 1 to the requesting camera interface, and clears the
 * state to 0. A null eventData skips only the merge; the timers and the response still happen.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLDeviceInfoDataSet;

import java.util.ArrayList;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class OpenSessionVendorPropCodesOK implements NkLEventProc {

    /**
     * 要求処理
     *
     * @param mainThread Main スレッド
     * @param procState  処理状態格納オブジェクト
     * @param eventCode  PTP イベントコード
     * @param eventData  イベントデータ
     * @return 処理結果
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {

        // The device info must already be stored by an earlier step, or the addAll below fails
        // with NullPointerException.
        NkLDeviceInfoDataSet deviceInfo = mainThread.getMainData().getDeviceInfo();

        // Null eventData means there are no codes to add.
        if(null != eventData) {
          // ベンダー固有プロパティコード受信

          // ベンダー固有プロパティコード受け取り
          ArrayList codes = (ArrayList)((NkLCoreEventData)eventData).getData();

          // プロパティ一覧に格納
          deviceInfo.devicePropertiesSupported.addAll(codes);

        }

        // デバイス情報チェックタイマーの生成
        mainThread.getMainData().createCheckDeviceInfoTimer(mainThread);
        // イベントチェックタイマーの生成
        mainThread.getMainData().createCheckEventTimer(mainThread);


        // コマンド状態を設定
        mainThread.setMainState(3);

        // カメラからのレスポンスを返す
        NkLPTPCameraIF nkLPTPCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());

        // When the interface is gone no response is sent, but the sequence still completes below.
        if (null != nkLPTPCameraIF) {
            nkLPTPCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_OPEN_SESSION, 1, null);
        }

        // 処理完了
        procState.setState(0);

        // true with state 0 marks the sequence finished.
        return true;
    }

}
