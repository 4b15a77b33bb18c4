/*
 * Stores the F-number reply into the shared live view status and then moves the sequence to state
 * 6. It either queues a property read and waits, or, when the camera does not list the property,
 * stores a fixed shutter speed and runs the state 6 step at once through
 * NkLProcCommon.executeNextProc.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * ライブビュー画像取得シーケンス：F値取得後、シャッタースピードを要求する
 */
class GetLVImageGetShutterSpeed implements NkLEventProc {

    /**
     * プロセス実行処理
     */
    @Override
    public boolean proc(
            NkLMainThread sender, NkLProcState mst, int event, Object aData ) {

        NkLCoreEventData core_event = (NkLCoreEventData) aData;
        int data = NkLProcCommon.convertCoreDataToInt(core_event);

        // F値を保存
        sender.getMainData().getLiveViewStatus().setFNumber(data);

        // If property -12032 is supported, its value is requested with NKL_ID_GET_DEVICE_PROP_VALUE / 53504 and the step
        // waits for the reply.
        if (NkLProcCommon.checkSupportProperty(
                sender.getMainData(), (short) -12032)) {
            int transaction_id = sender.getPTPCore().setCommandQueue(
                    NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                    53504, 0, 0, 0, null);

            mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            mst.setTransactionID(transaction_id);
            mst.setState(6);

            return false;
        }
        // プロパティがサポートされていない場合
        else {
            // When the property is unsupported the status gets 0x00010001 as its shutter speed. No
            // transaction ID is recorded on this path because nothing is queued.
            sender.getMainData().getLiveViewStatus().setShutterSpeed(0x00010001);

            mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            mst.setState(6);
            // Returns whatever the state 6 step returns, so an unsupported property costs no round
            // trip to the camera.
            return NkLProcCommon.executeNextProc(sender, mst);
        }
    }
}
