/*
 * Uses a primary-slot reply to choose which storage to query, then queues a storage-info command
 * for it and waits in state 8. The choice is also written to the static IsPrimarySlot1 flag on
 * NkLGetLiveViewImageAndCheckFocusTable, which every instance shares and which keeps its value
 * after this call.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkGetPrimarySlot implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int event, Object data) {

        int transactionID;

        // Null data falls to the outer else branch, which queues the first storage ID but leaves
        // IsPrimarySlot1 at whatever an earlier call set.
        if (data != null) {
            NkLCoreEventData coreData = (NkLCoreEventData) data;
            int dat = NkLProcCommon.convertCoreDataToInt(coreData);
            // Only a value of 0 selects the first storage ID and sets the flag to true; every
            // other value selects the second storage ID and sets it to false.
            if (dat == 0x0000) {
                NkLGetLiveViewImageAndCheckFocusTable.IsPrimarySlot1 = true;
                // スロット1のストレージ情報取得
                transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO,
                        0x00010001, 0x00000000, 0x00000000, 0x00000000,
                        null);
            } else {
                NkLGetLiveViewImageAndCheckFocusTable.IsPrimarySlot1 = false;
                // スロット2のストレージ情報取得
                transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO,
                        0x00020001, 0x00000000, 0x00000000, 0x00000000,
                        null);
            }
        } else {
            // スロット1のストレージ情報取得
            transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO,
                    0x00010001, 0x00000000, 0x00000000, 0x00000000,
                    null);
        }

        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
        state.setTransactionID(transactionID);

        // ライブビューイメージ取得ステータス設定
        state.setState(8);

        return false;
    }
}
