package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLDeviceInfoDataSet;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class OpenSessionReqNccGetDeviceInfo implements NkLEventProc {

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

        // The event data must be an NkLCoreEventData; any other type throws ClassCastException
        // here.
        NkLCoreEventData coreEventData = (NkLCoreEventData)eventData;

        // データ種別を確認
        if(NkLCoreConstructs.NKL_DATA_TYPE_DEVICE_INFO_DATA_SET == coreEventData.getDataType()) {
          // デバイス情報データ

            // デバイス情報を格納
            mainThread.getMainData().setDeviceInfo((NkLDeviceInfoDataSet)coreEventData.getData());

            // The support check reads the device info stored just above, so storing it must come
            // first.
            if(NkLProcCommon.checkSupportOpereation(mainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_DEVICE_INFO)) {
              // NKL_NCC_GET_DEVICE_INFO サポート

                // NKL_ID_NCC_GET_DEVICE_INFO を要求
                int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_INFO, 0, 0, 0, 0, null);

                procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_INFO);
                procState.setTransactionID(transId);

                procState.setState(3);

            } else {
              // NKL_NCC_GET_DEVICE_INFO NG

                procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_INFO);
                // For an unsupported NKL_NCC_GET_DEVICE_INFO the state still advances to 3 and the next step runs
                // directly, so the sequence does not stall waiting for a reply that never comes.
                procState.setState(3);

                // 次に進む
                result = NkLProcCommon.executeNextProc(mainThread, procState);
            }

        }


        // Data of any type other than 0x4010 is ignored: the state does not change and false is
        // returned.
        return result;
    }

}
