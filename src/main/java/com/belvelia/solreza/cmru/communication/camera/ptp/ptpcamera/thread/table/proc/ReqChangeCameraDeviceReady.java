package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLChangeCameraMode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class ReqChangeCameraDeviceReady implements NkLEventProc {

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

        // 前回カメラモードを取得する
        int prevCameraMode = NkLProcCommon.getPrevCameraMode();

        // The event data must be a non-null Integer holding the requested mode.
        int newCameraMode = (Integer)eventData;

        // カメラモードを退避する
        NkLChangeCameraMode changeCameraMode = (NkLChangeCameraMode)procState;
        // The mode is stored in the state object so a later 0x90C2 retry can send it.
        changeCameraMode.setCameraMode(newCameraMode);


        // 前回カメラモードが 0 以外で、新しいカメラモードが 0 の場合はデバイスレディを待つ
        if((0 != prevCameraMode) && (0 == newCameraMode)) {
          // 現在時刻の退避
          changeCameraMode.setStartDeviceReadyTime(System.currentTimeMillis());

          // デバイスレディ実行
          int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_DEVICE_READY, 0, 0, 0, 0, null);

          procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
          procState.setTransactionID(transId);

          procState.setState(1);

        } else {
          // デバイスレディ不要

            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE);
            // The skip path sets wait code NKL_ID_SET_DEVICE_PROP_VALUE and state 2, then runs the next step at once.
            procState.setState(2);

            // 次に進む
            result = NkLProcCommon.executeNextProc(mainThread, procState);
        }

        return result;
    }

}
