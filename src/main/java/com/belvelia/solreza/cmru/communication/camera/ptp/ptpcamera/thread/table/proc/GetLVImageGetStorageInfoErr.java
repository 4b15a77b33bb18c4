/*
 * Recovers from a failed storage info request by asking with the other argument. The static
 * NkLGetLiveViewImageTable.IsPrimarySlot1, set by GetLVImageGetPrimarySlot, picks 0x00020001 when
 * true and 0x00010001 when false. Both paths wait for the NKL_ID_GET_STORAGE_INFO reply at state
 * 15 and return false. The event and aData arguments are not read.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * ライブビュー画像取得シーケンス：ストレージ情報取得エラー時、他方のスロットの情報を要求する
 */
class GetLVImageGetStorageInfoErr implements NkLEventProc {

    /**
     * プロセス実行処理
     */
    @Override
    public boolean proc(
            NkLMainThread sender, NkLProcState mst, int event, Object aData ) {

        // Example: after a primary-slot reply of 0 the flag is true, so the request goes out with
        // 0x00020001.
        if ( NkLGetLiveViewImageTable.IsPrimarySlot1 ) {
            // スロット２のストレージ情報を取得
            int transaction_id = sender.getPTPCore().setCommandQueue(
                    NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO, 0x00020001, 0, 0, 0, null);

            mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
            mst.setTransactionID(transaction_id);
            mst.setState(15);
        } else {
            // スロット１のストレージ情報を取得
            int transaction_id = sender.getPTPCore().setCommandQueue(
                    NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO, 0x00010001, 0, 0, 0, null);

            mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
            mst.setTransactionID(transaction_id);
            mst.setState(15);
        }
        return false;
    }
}
