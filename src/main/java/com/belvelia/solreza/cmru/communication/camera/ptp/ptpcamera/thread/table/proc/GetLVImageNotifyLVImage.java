/*
 * Delivers a received live view frame. When the event carries a NkLLiveViewObjectDataSet, it fills
 * a new NkLLiveViewImage and sends it with event result 1 and prohibition condition 0 as
 * NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE. It then updates the image info kept in main data. Whether or
 * not a frame was sent, GetLVImageCommon.checkDscConditionFrameNumProc decides the ending: false
 * resets the state to 0 and returns true, anything else returns false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLLiveViewObjectDataSet;

/**
 * ライブビュー画像取得シーケンス：取得したライブビュー画像を通知する
 */
class GetLVImageNotifyLVImage implements NkLEventProc {

    /**
     * プロセス実行処理
     */
    @Override
    public boolean proc(
            NkLMainThread sender, NkLProcState mst, int event, Object aData ) {

        NkLCoreEventData core_event = (NkLCoreEventData) aData;

        GetLVImageCommon common = new GetLVImageCommon();
        // LVImageデータ[Notify][NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE]を通知する
        if ( NkLCoreConstructs.NKL_DATA_TYPE_LIVE_VIEW_OBJECT_DATA_SET == core_event.getDataType() ) {
            NkLLiveViewObjectDataSet obj_data = (NkLLiveViewObjectDataSet) core_event.getData();
            NkLLiveViewImage imageinfo = new NkLLiveViewImage();
            // The listener gets its own object, filled with flag true. The copy in main data is
            // filled afterwards with flag false, and what the flag selects is decided inside
            // GetLVImageCommon.
            common.setLiveViewImage(imageinfo, obj_data, true);

            NkLLiveViewObject lvObject = new NkLLiveViewObject();
            lvObject.setEventResult(1);
            lvObject.setProhibitionCondition(0);
            lvObject.setLiveViewImage(imageinfo);

            sender.executeNotify(
                    NkLEventCode.NKL_NOTIFY_UPDATE_LIVE_VIEW_IMAGE, lvObject);

            common.setLiveViewImage(sender.getMainData().getLiveViewImageInfo(), obj_data, false);
        }

        // Events of any other data type skip the notification but still run the frame check, so
        // the sequence can still end here.
        boolean is_end = common.checkDscConditionFrameNumProc(sender, mst);
        if ( !is_end ) {

            mst.setState(0);
            return true;
        } else {
            return false;
        }
    }
}
