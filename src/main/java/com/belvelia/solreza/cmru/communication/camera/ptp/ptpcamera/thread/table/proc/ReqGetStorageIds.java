/*
 * Turns the previous reply into the retractable-lens warning, then queues GetStorageIDs and waits
 * in state 7. It always returns false, because a reply is always awaited. ReqGetStillCaptureMode
 * later queries each entry in the valid-storage list, one at a time.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * getStorageIds
 *
 */
class ReqGetStorageIds implements NkLEventProc {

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

        //ひとつ前の処理で取得した値が 1 ならば沈胴レンズ警告ありとする
        if (data != null) {
            NkLCoreEventData eventData = (NkLCoreEventData) data;
            // The local is named imageSaveQuality, but its value sets the retractable-lens
            // warning. Only a value of exactly 1 turns the warning on.
            int imageSaveQuality = NkLProcCommon.convertCoreDataToInt(eventData);

            // Any value other than 1, including 0 or a negative number, results in false.
            boolean retractableLensWarning = (1 == imageSaveQuality) ? true : false;

            NkLGetDscInfo dscProcState = (NkLGetDscInfo) procState;
            dscProcState.getDscInfo().setRetractableLensWarning(retractableLensWarning);
        }

        //getStorageIDs() PTP_OC_GET_STORAGE_IDS (0x1004)
        int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_STORAGE_IDS,
                0, 0, 0, 0, null);

        // No parameters are sent. The storage ID list arrives in the reply handled in state 7.
        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_IDS);
        procState.setTransactionID(transactionId);
        procState.setState(7);

        // bEnd is never set to true here, so the procedure always waits for the GetStorageIDs
        // reply.
        return bEnd;
    }
}
