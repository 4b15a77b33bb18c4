/*
 * Chooses whether the release sequence reads one more camera property or stops after an earlier
 * step. If the earlier response code is 2 and property (short) -11868 is supported, it queues a
 * GetDevicePropValue for 53668 and waits in state 4. The two numbers name the same 16-bit code,
 * since -11868 + 65536 = 53668. In every other case it reports NKL_RES_EXECUTE_RELEASE with result
 * 2 and ends the procedure.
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
 * ライブビューリリースで撮影禁止条件を取得する
 *
 */
class ReqExecuteGetLVProhibitionCondition implements NkLEventProc {

    /**
     * 関数テーブルから “プロシージャに入る” ときに呼ばれる共通関数
     *
     * @param mainThread      メインスレッドオブジェクト
     * @param procState       プロシージャステートオブジェクト
     * @param eventCode       イベントコード
     * @param data            固有データ
     * @return 処理が終了した場合は true
     */
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object data) {

        boolean bEnd = false;

        //ひとつ前の処理結果を取得
        NkLCoreEventData eventData = (NkLCoreEventData) data;
        // data must be an NkLCoreEventData here. Only its response code is read, and any value
        // other than 2 takes the finishing branch.
        int subSeq = eventData.getResponseCode();

        //ひとつ前の sub-sequence
        if ((subSeq == 2) &&
                (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -11868))
        ) {

            //対応していればプロパティ 0xD1A4 を取得
            int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                    53668, 0, 0, 0, null);

            // Wait code, transaction ID and state are stored together so the main thread can match
            // the reply to this request. bEnd stays false because the procedure goes on.
            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setTransactionID(transactionId);
            procState.setState(4);

        } else {
            //それ以外の場合は結果を通知して終了
            NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
            // If no caller interface is registered under this ID, the result is dropped, but the
            // procedure still ends below.
            if (ptpCameraIF != null) {
                ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_EXECUTE_RELEASE, 2, null);
            }
            // State 0 together with a true return marks the procedure as finished.
            procState.setState(0);
            bEnd = true;
        }

        return bEnd;
    }
}
