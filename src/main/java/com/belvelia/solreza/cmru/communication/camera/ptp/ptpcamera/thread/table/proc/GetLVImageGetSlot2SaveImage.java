/*
 * Branches on the reply about saved-image settings. A reply of 0, or no reply at all, requests
 * storage info with 0x00010001 and waits. A non-zero reply reads device property 53590 when
 * property -11946 is supported. Each waiting path queues a command through the PTP core, records
 * the expected event code and transaction ID, sets the next state and returns false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * ライブビュー画像取得シーケンス：保存画像設定取得後、次の要求を行う
 */
class GetLVImageGetSlot2SaveImage implements NkLEventProc {

    /**
     * プロセス実行処理
     */
    @Override
    public boolean proc(
            NkLMainThread sender, NkLProcState mst, int event, Object aData ) {

        if ( null != aData ) {

            NkLCoreEventData core_event = (NkLCoreEventData) aData;
            int data = NkLProcCommon.convertCoreDataToInt(core_event);

            // Example: a reply of 0 waits for storage info at state 17, while a null aData waits
            // for storage info with the same argument but at state 8. The two cases therefore
            // resume in different steps.
            if (data == 0) {
                int transaction_id = sender.getPTPCore().setCommandQueue(
                        NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO,
                        0x00010001, 0, 0, 0, null);

                mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
                mst.setTransactionID(transaction_id);
                mst.setState(17);
            } else {

                // プロパティのサポートをチェックする
                if (NkLProcCommon.checkSupportProperty(
                        sender.getMainData(),
                        (short) -11946)) {

                    int transaction_id = sender.getPTPCore().setCommandQueue(
                            NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                            53590, 0, 0, 0, null);

                    mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                    mst.setTransactionID(transaction_id);
                    mst.setState(14);
                } else {
                    // Unsupported: state 14 is set anyway and the primary slot step runs at once.
                    mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                    mst.setState(14);
                    return NkLProcCommon.executeNextProc(sender, mst);
                }
            }
        } else {
                int transaction_id = sender.getPTPCore().setCommandQueue(
                        NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO, 0x00010001, 0, 0, 0, null);

                mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
                mst.setTransactionID(transaction_id);
                mst.setState(8);
        }
        // Only the unsupported-property path returns another step's result; every waiting path
        // ends here with false.
        return false;
    }
}
