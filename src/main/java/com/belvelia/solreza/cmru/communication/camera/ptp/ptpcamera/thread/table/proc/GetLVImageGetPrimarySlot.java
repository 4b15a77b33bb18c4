/*
 * Handles the reply to the primary-slot query in the live view image sequence. It records in the
 * shared static NkLGetLiveViewImageTable.IsPrimarySlot1 whether the reply value was 0. It then
 * queues a NKL_ID_GET_STORAGE_INFO request and waits for that reply. A reply of 0 sends the
 * request with 0x00010001 and any other value sends it with 0x00020001. A missing reply sends it
 * with 0x00010001 and leaves the flag unchanged. GetLVImageGetStorageInfoErr reads the flag later
 * to pick the other argument.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * ライブビュー画像取得シーケンス：プライマリスロット取得後、ストレージ情報を要求する
 */
class GetLVImageGetPrimarySlot implements NkLEventProc {

    /**
     * プロセス実行処理
     */
    @Override
    public boolean proc(
            NkLMainThread sender, NkLProcState mst, int event, Object aData ) {

        // With no event data the flag keeps whatever value an earlier pass left in it, because
        // only the two branches below assign it.
        if ( null != aData ) {

            NkLCoreEventData core_event = (NkLCoreEventData) aData;
            int data = NkLProcCommon.convertCoreDataToInt(core_event);

            if (data == 0) {
                NkLGetLiveViewImageTable.IsPrimarySlot1 = true;
                int transaction_id = sender.getPTPCore().setCommandQueue(
                        NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO, 0x00010001, 0, 0, 0, null);

                mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
                mst.setTransactionID(transaction_id);
                // Every branch moves to state 8 and returns false, so the sequence waits for the
                // reply to command NKL_ID_GET_STORAGE_INFO with this transaction ID.
                mst.setState(8);
            } else {
                // Example: a reply that converts to 1 or to -1 lands here, so the flag becomes
                // false and storage info is requested with 0x00020001.
                NkLGetLiveViewImageTable.IsPrimarySlot1 = false;
                int transaction_id = sender.getPTPCore().setCommandQueue(
                        NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO, 0x00020001, 0, 0, 0, null);

                mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
                mst.setTransactionID(transaction_id);
                mst.setState(8);
            }
        } else {
            int transaction_id = sender.getPTPCore().setCommandQueue(
                    NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO, 0x00010001, 0, 0, 0, null);

            mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
            mst.setTransactionID(transaction_id);
            mst.setState(8);
        }
        return false;
    }
}
