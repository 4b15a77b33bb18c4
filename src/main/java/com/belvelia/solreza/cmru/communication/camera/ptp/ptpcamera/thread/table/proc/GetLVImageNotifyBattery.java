/*
 * Turns the reply into an external power flag: true for any non-zero value, false when there is no
 * event data. It sends NKL_NOTIFY_EXTERNAL_DC_IN only on the first check or when the flag differs
 * from the one stored in the DSC condition, and stores the new flag after notifying. It then
 * requests the temperature operation and waits at state 4. When that operation is unsupported, it
 * sets state 4 and runs that step at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * ライブビュー画像取得シーケンス：外部電源状態を通知し、次の要求を行う
 */
class GetLVImageNotifyBattery implements NkLEventProc {

    /**
     * プロセス実行処理
     */
    @Override
    public boolean proc(
            NkLMainThread sender, NkLProcState mst, int event, Object aData ) {

        // The cast requires the current state object to be an NkLGetLiveViewImage, since
        // isFirstCheck is read from it; any other type throws ClassCastException.
        NkLGetLiveViewImage lvst = (NkLGetLiveViewImage) mst;

        boolean is_in_ext = false;
        if ( null != aData ) {

            NkLCoreEventData core_event = (NkLCoreEventData) aData;
            int data = NkLProcCommon.convertCoreDataToInt(core_event);

            if ( 0 != data ) {
                is_in_ext = true;
            }
        }

        // Example: with a stored flag of false and a reply of 1, the flag becomes true, so
        // listeners get Boolean.TRUE and the stored value is updated. A second reply of 1 then
        // sends nothing.
        if ( lvst.isFirstCheck() ||
                is_in_ext != sender.getMainData().getDscCondition().getExternalDcIn() ) {
            // [Notify]EXTERN_DC_INを通知する
            sender.executeNotify(
                    NkLEventCode.NKL_NOTIFY_EXTERNAL_DC_IN,
                    Boolean.valueOf(is_in_ext));
            sender.getMainData().getDscCondition().setExternalDcIn(is_in_ext);
        }
        // The same operation NKL_NCC_GET_DEVICE_TEMPERTURE is requested here, but the next state is 4.
        if (NkLProcCommon.checkSupportOpereation(sender.getMainData(),
                NkLCoreConstructs.NKL_NCC_GET_DEVICE_TEMPERTURE)) {

            int transaction_id = sender.getPTPCore().setCommandQueue(
                    NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE, 0, 0, 0, 0, null);

            mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            mst.setTransactionID(transaction_id);
            mst.setState(4);
            return false;
        } else {
            mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            mst.setState(4);
            return NkLProcCommon.executeNextProc(sender, mst);
        }
    }
}
