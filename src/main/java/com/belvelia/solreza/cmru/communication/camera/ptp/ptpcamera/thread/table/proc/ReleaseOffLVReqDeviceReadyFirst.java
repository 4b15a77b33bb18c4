/*
 * Starts device-ready polling for a release: it saves the focus mode from the received data, or 1
 * when none arrived, records the start time, queues a device-ready command and waits in state 7.
 * The value is saved as returned by convertCoreDataToInt, without the changeFocusMode mapping that
 * ReleaseOffLVChangeFocusModeAndDeviceReady applies.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLExecuteRelease;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class ReleaseOffLVReqDeviceReadyFirst implements NkLEventProc {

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
        // The cast needs procState to be the release work object that holds the focus mode and
        // start time.
        NkLExecuteRelease procWork = (NkLExecuteRelease)procState;

        int focusMode;

        // Example: with no data the mode is 1, which later makes ReleaseOffLVExecuteRelease send
        // parameter 0xFFFFFFFF and move to state 8.
        if(null != eventData) {
          // フォーカスモードデータ受信

          focusMode = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData)eventData);
        } else {
          // 未取得

          // フォーカスモードを既定値に設定
          focusMode = 1;
        }

        // フォーカスモードを退避させる
        procWork.setFocusMode(focusMode);

        // 現在時刻の退避
        procWork.setStartDeviceReadyTime(System.currentTimeMillis());


        // デバイスレディ実行
        int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_DEVICE_READY, 0, 0, 0, 0, null);

        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
        procState.setTransactionID(transId);

        procState.setState(7);

        // false: wait in state 7 for the device-ready reply.
        return false;
    }

}
