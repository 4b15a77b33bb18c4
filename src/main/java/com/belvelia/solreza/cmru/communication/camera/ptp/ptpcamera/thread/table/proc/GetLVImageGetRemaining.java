/*
 * Ends a live view status pass. It stores the temperature reply, if there is one, into the shared
 * live view status, then asks GetLVImageCommon.checkRemainingFrameNumProc whether to stop. When
 * that check returns false, it copies the F-number, shutter speed, temperature and
 * remaining-exposure values gathered by earlier steps into a new NkLLiveViewStatus. It sends that
 * object as NKL_NOTIFY_LIVE_VIEW_STATUS, resets the state to 0 and returns true. Otherwise it
 * returns false without notifying.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewStatus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * ライブビュー画像取得シーケンス：温度取得後、ライブビューステータスを通知する
 */
class GetLVImageGetRemaining implements NkLEventProc {

    /**
     * プロセス実行処理
     */
    @Override
    public boolean proc(
            NkLMainThread sender, NkLProcState mst, int event, Object aData ) {

        // A null event leaves the previously stored temperature in place rather than clearing it.
        if ( null != aData ) {

            NkLCoreEventData core_event = (NkLCoreEventData) aData;
            int data = NkLProcCommon.convertCoreDataToInt(core_event);

            // 温度を保存
            sender.getMainData().getLiveViewStatus().setDeviceTemperature(data);
        }

        boolean is_end = new GetLVImageCommon().checkRemainingFrameNumProc(sender, mst);
        if ( !is_end ) {

            // [Notify][NKL_NOTIFY_LIVE_VIEW_STATUS]を通知する
            NkLLiveViewStatus devCondition = new NkLLiveViewStatus();
            // Values are copied field by field into a new object rather than passing the shared
            // status object itself to the notification.
            NkLLiveViewStatus condition =
                    sender.getMainData().getLiveViewStatus();

            // F値を設定
            devCondition.setFNumber(condition.getFNumber());

            // シャッター値を設定
            devCondition.setShutterSpeed(condition.getShutterSpeed());

            // 温度を設定
            devCondition.setDeviceTemperature(condition.getDeviceTemperature());

            // 残り枚数を設定
            devCondition.setExposureRemaining(condition.getExposureRemaining());
            devCondition.setExposureRemainingNum(condition.getExposureRemainingNum());

            sender.executeNotify(
                    NkLEventCode.NKL_NOTIFY_LIVE_VIEW_STATUS, devCondition);
            mst.setState(0);
            return true;
        } else {
            return false;
        }
    }
}
