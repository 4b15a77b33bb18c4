/*
 * Reads the battery level reply, notifies NKL_NOTIFY_BATTERY_REMAINING on the first check or
 * whenever the level differs from the one held in the DSC condition, and then stores it. The next
 * pass compares against the stored value. The step then moves on toward the state 3 step and
 * returns false while a property reply is awaited.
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
 * ライブビュー画像取得シーケンス：バッテリー残量を通知し、次の要求を行う
 */
class GetLVImageNotifyBatteryLevel implements NkLEventProc {

    /**
     * プロセス実行処理
     */
    @Override
    public boolean proc(
            NkLMainThread sender, NkLProcState mst, int event, Object aData ) {

        NkLGetLiveViewImage lvst = (NkLGetLiveViewImage) mst;

        // 100 is the default when aData is null, so a missing reply is compared and reported as
        // 100.
        int data = 100;
        if ( null != aData ) {

            NkLCoreEventData core_event = (NkLCoreEventData) aData;
            data = NkLProcCommon.convertCoreDataToInt(core_event);
        }

        if ( lvst.isFirstCheck() ||
                data != sender.getMainData().getDscCondition().getBatteryRemaining() ) {
            // [Notify]BATTERY_REMAININGを通知する
            sender.executeNotify(
                    NkLEventCode.NKL_NOTIFY_BATTERY_REMAINING, Integer.valueOf(data));
            // Stored only after the notification, and only on a change or a first check, so
            // repeated equal readings produce one notification.
            sender.getMainData().getDscCondition().setBatteryRemaining(data);
        }

        // Property -12031 is read as 53505 through command NKL_ID_GET_DEVICE_PROP_VALUE. When it is unsupported, the step
        // moves to state 3 at once.
        if (NkLProcCommon.checkSupportProperty(
                sender.getMainData(), (short) -12031)) {

            int transaction_id = sender.getPTPCore().setCommandQueue(
                    NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                    53505, 0, 0, 0, null);

            mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            mst.setTransactionID(transaction_id);
            mst.setState(3);
            return false;
        } else {
            mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            mst.setState(3);
            return NkLProcCommon.executeNextProc(sender, mst);
        }
    }
}
