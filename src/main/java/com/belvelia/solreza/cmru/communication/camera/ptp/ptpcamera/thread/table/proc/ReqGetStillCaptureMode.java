/*
 * Totals the free image count over every valid storage, then reads the still capture mode. Each
 * call adds freeSpaceInImages from a storage-info reply to exposureRemaining. It then removes the
 * first ID left in getValidStorageIds and requests that storage's info, returning in state 8. This
 * repeats until the list is empty. After that it reads property 0x5013 in state 9, or sets release
 * mode 1 and advances at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLStorageInfoDataSet;

/**
 * getStillCaptureMode
 *
 */
class ReqGetStillCaptureMode implements NkLEventProc {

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

        // data must be a non-null NkLCoreEventData, because getDataType is called without a check.
        // On the first entry it holds the storage-ID reply, not storage info, so nothing is added.
        NkLCoreEventData eventData = (NkLCoreEventData) data;

        NkLGetDscInfo dscProcState = (NkLGetDscInfo) procState;

        //ストレージ情報が返ってきた場合は空き枚数を撮影可能数に加算する
        if (NkLCoreConstructs.NKL_DATA_TYPE_STORAGE_INFO_DATA_SET == eventData.getDataType()) {
            // Only storage-info replies reach this cast, so getData can be treated as an
            // NkLStorageInfoDataSet.
            NkLStorageInfoDataSet storageData = (NkLStorageInfoDataSet)eventData.getData();

            // The free counts add up across calls; for example, storages with 120 and 30 free
            // images leave exposureRemaining at 150 if it started at 0. The sum is a plain int
            // addition.
            int remaining = storageData.freeSpaceInImages + dscProcState.getDscInfo().getExposureRemaining();
            dscProcState.getDscInfo().setExposureRemaining(remaining);
        }

        //未取得のストレージがあればストレージ情報 (0x1005) を取得
        if (dscProcState.getValidStorageIds().size() > 0) {
            // remove(0) consumes the list front-first, so each storage is queried once and the
            // loop ends when the list is empty.
            int storageId = dscProcState.getValidStorageIds().remove(0);
            int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO,
                    storageId, 0, 0, 0, null);

            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
            procState.setTransactionID(transactionId);
            // State 8 brings the reply back into this same step, which adds the count and takes
            // the next ID.
            procState.setState(8);
        } else {
            if (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) 20499)) {
                //静止画撮影モード (0x5013) の取得
                int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                        20499, 0, 0, 0, null);

                procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                procState.setTransactionID(transactionId);
                procState.setState(9);
            } else {
                //対応していない場合はシングルショットをデフォルトとする
                dscProcState.getDscInfo().setReleaseMode(1);

                // The default release mode is written just before this line, and state 9 is set
                // whether or not 0x5013 was read.
                procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                procState.setState(9);

                // The chain continues in this call, so the storage loop and the mode fallback can
                // finish without a further reply.
                bEnd = NkLProcCommon.executeNextProc(mainThread, procState);
            }
        }

        return bEnd;
    }
}
