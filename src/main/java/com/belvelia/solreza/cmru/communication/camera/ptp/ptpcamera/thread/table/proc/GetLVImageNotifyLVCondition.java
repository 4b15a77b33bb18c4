/*
 * Reports that no live view image is available. The reply value goes out as the prohibition
 * condition inside an NkLLiveViewObject with a null image, via NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE.
 * The step then calls GetLVImageCommon.checkDscConditionFrameNumProc. When that returns false, it
 * resets the state to 0 and returns true; otherwise it returns false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * ライブビュー画像取得シーケンス：禁止条件を画像なしで通知する
 */
class GetLVImageNotifyLVCondition implements NkLEventProc {

    /**
     * プロセス実行処理
     */
    @Override
    public boolean proc(
            NkLMainThread sender, NkLProcState mst, int event, Object aData ) {

        NkLCoreEventData core_event = (NkLCoreEventData) aData;
        int data = NkLProcCommon.convertCoreDataToInt(core_event);

        NkLLiveViewObject lvObject =
                new NkLLiveViewObject();

        // Example: a condition of 0 takes the event result from NkLProcCommon.convertResponse,
        // while a non-zero condition such as 4 reports event result 101 with condition 4.
        if ( 0 == data ) {

            int eventResult = NkLProcCommon.convertResponse(core_event);

            lvObject.setEventResult(eventResult);
        } else {

            lvObject.setEventResult(101);
        }
        lvObject.setProhibitionCondition(data);
        lvObject.setLiveViewImage(null);

        sender.executeNotify(
                NkLEventCode.NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE, lvObject);

        boolean is_end = new GetLVImageCommon().checkDscConditionFrameNumProc(sender, mst);
        if ( !is_end ) {

            mst.setState(0);
            return true;
        } else {
            return false;
        }
    }
}
