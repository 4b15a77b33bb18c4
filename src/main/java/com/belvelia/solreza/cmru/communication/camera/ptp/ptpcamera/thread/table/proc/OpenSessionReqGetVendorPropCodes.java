package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class OpenSessionReqGetVendorPropCodes implements NkLEventProc {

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

        // When NKL_GET_VENDOR_PROP_CODES is unsupported the state still moves to 5 with the same wait code, so the
        // following step runs at once through executeNextProc with no command sent.
        if (NkLProcCommon.checkSupportOpereation(mainThread.getMainData(), NkLCoreConstructs.NKL_GET_VENDOR_PROP_CODES)) {
          // NKL_GET_VENDOR_PROP_CODES サポート

            // ベンダー固有プロパティコード一覧を要求
          int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_VENDOR_PROP_CODES, 0, 0, 0, 0, null);

          // The wait code and transaction ID together let the reply to this queued command be
          // matched to this step.
          procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_VENDOR_PROP_CODES);
          procState.setTransactionID(transId);

          // The caller gets false and waits for the camera's reply before state 5 runs.
          procState.setState(5);

        } else {
          // NKL_GET_VENDOR_PROP_CODES NG

            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_VENDOR_PROP_CODES);
            procState.setState(5);

            // 次に進む
            result = NkLProcCommon.executeNextProc(mainThread, procState);
        }

        return result;
    }

}
