/*
 * Saves the focus mode for a release, records when device-ready polling starts, and queues a
 * device-ready command, waiting in state 7 for its reply. The received value goes through
 * NkLProcCommon.changeFocusMode before it is saved, while ReleaseOffLVReqDeviceReadyFirst saves it
 * unmapped; with no data the mode is 1.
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
class ReleaseOffLVChangeFocusModeAndDeviceReady implements NkLEventProc {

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
        // procState must be an NkLExecuteRelease, or this cast throws ClassCastException.
        NkLExecuteRelease procWork = (NkLExecuteRelease)procState;

        int focusMode;

        // Null eventData means the focus mode was not obtained, so the default is used.
        if(null != eventData) {
          // フォーカスモードデータ受信

          focusMode = NkLProcCommon.changeFocusMode(NkLProcCommon.convertCoreDataToInt((NkLCoreEventData)eventData));
        } else {
          // 未取得

          // フォーカスモードを既定値に設定
          focusMode = 1;
        }

        // フォーカスモードを退避させる
        procWork.setFocusMode(focusMode);

        // 現在時刻の退避
        procWork.setStartDeviceReadyTime(System.currentTimeMillis());


        // The start time is saved before this first device-ready command is queued.
        int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_DEVICE_READY, 0, 0, 0, 0, null);

        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
        procState.setTransactionID(transId);

        procState.setState(7);


        // false keeps the release open for the device-ready reply.
        return false;
    }

}
