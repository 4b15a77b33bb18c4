/*
 * Handles a device-ready reply while changing the camera mode. If the reply is busy and under 5
 * seconds have passed since the saved start time, it creates the device-ready timer. Once 5
 * seconds have passed, it sends the change-camera-mode command with the saved mode and moves to
 * state 3. Any other response code ends the sequence with state 0 and returns true, with no
 * response sent from here.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLChangeCameraMode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class ReqChangeCameraDeviceReadyCheck implements NkLEventProc {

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
        // result starts true and only the busy branch clears it, so every other code ends the
        // sequence.
        boolean result = true;

        NkLCoreEventData coreEventData = (NkLCoreEventData)eventData;
        switch (coreEventData.getResponseCode()) {
          // Example: started at t, a busy reply at t+3000 ms gives 3000 < 5000, so only the timer
          // is made; at t+5000 ms the limit is reached and the mode change is sent anyway.
          case NkLCoreConstructs.NKL_ID_DEVICE_BUSY:
          // Device Busy
            NkLChangeCameraMode changeCameraMode = (NkLChangeCameraMode)procState;

            // 一定時間(5秒)経過しているか確認をする
            if(5000L > (System.currentTimeMillis() - changeCameraMode.getStartDeviceReadyTime())) {
              // 経過していない

                // デバイスレディのタイマーを生成する
                mainThread.getMainData().createDeviceReadyTimer(mainThread);


            } else {
              // 経過している

                // カメラモードの切替を試行する
                int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_CHANGE_CAMERA_MODE, changeCameraMode.getCameraMode(), 0, 0, 0, null);

                procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_CHANGE_CAMERA_MODE);
                procState.setTransactionID(transId);

                // State 3 takes the NKL_ID_CHANGE_CAMERA_MODE reply.
                procState.setState(3);
            }

            // 次のデバイスレディを待つ
            result = false;
            break;

          default:
          // 上記以外

              result = true;
            break;
        }

        // The state is cleared only on completion, so a busy reply stays in its current state or
        // in state 3.
        if(result) {
          // State終了

          // 処理完了
          procState.setState(0);
        }

        return result;
    }

}
