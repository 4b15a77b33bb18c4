/*
 * Stores the shutter speed reply, when present, into the shared live view status and then moves to
 * state 7. If the camera lists operation NKL_NCC_GET_DEVICE_TEMPERTURE, it queues that request and
 * waits for its reply. Otherwise it records a temperature of 0, runs the state 7 step at once and
 * returns that step's result.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * ライブビュー画像取得シーケンス：シャッタースピード取得後、温度を要求する
 */
class GetLVImageGetTempareture implements NkLEventProc {

    /**
     * プロセス実行処理
     */
    @Override
    public boolean proc(
            NkLMainThread sender, NkLProcState mst, int event, Object aData ) {

        // A null event keeps the shutter speed already stored, such as the 0x00010001 that
        // GetLVImageGetShutterSpeed writes when its property is unsupported.
        if ( null != aData ) {

            NkLCoreEventData core_event = (NkLCoreEventData) aData;
            int data = NkLProcCommon.convertCoreDataToInt(core_event);

            // シャッタースピードを保存
            sender.getMainData().getLiveViewStatus().setShutterSpeed(data);
        }

        if (NkLProcCommon.checkSupportOpereation(sender.getMainData(),
                NkLCoreConstructs.NKL_NCC_GET_DEVICE_TEMPERTURE)) {

            int transaction_id = sender.getPTPCore().setCommandQueue(
                    NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE, 0, 0, 0, 0, null);

            mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            mst.setTransactionID(transaction_id);
            mst.setState(7);
            return false;
        } else {
            // Zero is written here because on this path no reply will supply a temperature.
            sender.getMainData().getLiveViewStatus().setDeviceTemperature(0);

            mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            mst.setState(7);
            return NkLProcCommon.executeNextProc(sender, mst);
        }
    }
}
