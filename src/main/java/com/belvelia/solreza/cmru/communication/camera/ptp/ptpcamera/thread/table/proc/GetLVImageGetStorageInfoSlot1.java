/*
 * Starts a two-request free-space count. It overwrites the shared remaining-exposure count with
 * the free image count from the first storage info reply. It then queues a storage info request
 * with 0x00020001 and waits at state 18. GetLVImageGetStorageInfoSlot2 later adds the second reply
 * to this value, so this step must run first to reset the total.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLStorageInfoDataSet;

/**
 * ライブビュー画像取得シーケンス：スロット１の残り枚数を保存し、スロット２のストレージ情報を要求する
 */
class GetLVImageGetStorageInfoSlot1 implements NkLEventProc {

    /**
     * プロセス実行処理
     */
    @Override
    public boolean proc(
            NkLMainThread sender, NkLProcState mst, int event, Object aData ) {

        if ( null != aData ) {

            NkLCoreEventData core_data = (NkLCoreEventData) aData;
            NkLStorageInfoDataSet data =
                    (NkLStorageInfoDataSet) core_data.getData();

            // A null payload and a missing event both reset the count to 0 rather than keeping the
            // previous pass's value, so the later sum starts from zero.
            if ( null != data ) {
                // 残り枚数を保存
                sender.getMainData().getLiveViewStatus().setExposureRemainingNum(data.freeSpaceInImages);
            } else {
                // 残り枚数を保存(０枚)
                sender.getMainData().getLiveViewStatus().setExposureRemainingNum(0);
            }
        } else {
            sender.getMainData().getLiveViewStatus().setExposureRemainingNum(0);
        }
        int transaction_id = sender.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO,
                0x00020001, 0, 0, 0, null);

        mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
        mst.setTransactionID(transaction_id);
        mst.setState(18);

        return false;
    }
}
