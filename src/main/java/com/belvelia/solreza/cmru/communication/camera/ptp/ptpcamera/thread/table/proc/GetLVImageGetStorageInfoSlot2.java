/*
 * Finishes the free-space count. It adds the free image count from the second storage info reply
 * to the value left by GetLVImageGetStorageInfoSlot1. It then sets state 8, runs that step at once
 * through NkLProcCommon.executeNextProc and returns its result. No command is queued here, so no
 * transaction ID is recorded.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLStorageInfoDataSet;

/**
 * ライブビュー画像取得シーケンス：スロット２の残り枚数を加算し、次の処理へ進む
 */
class GetLVImageGetStorageInfoSlot2 implements NkLEventProc {

    /**
     * プロセス実行処理
     */
    @Override
    public boolean proc(
            NkLMainThread sender, NkLProcState mst, int event, Object aData ) {

        // Read before any write so the sum builds on the first count; example: 120 stored earlier
        // plus freeSpaceInImages of 30 gives 150.
        int remainTime = sender.getMainData().getLiveViewStatus().getExposureRemainingNum();

        if ( null != aData ) {

            NkLCoreEventData core_data = (NkLCoreEventData) aData;
            NkLStorageInfoDataSet data =
                    (NkLStorageInfoDataSet) core_data.getData();

            // Without a payload the first count is written back unchanged.
            if ( null != data ) {
                // 残り枚数を保存
                sender.getMainData().getLiveViewStatus().setExposureRemainingNum(
                        remainTime + data.freeSpaceInImages);
            } else {
                // 残り枚数を保存
                sender.getMainData().getLiveViewStatus().setExposureRemainingNum(remainTime);
            }
        } else {
            sender.getMainData().getLiveViewStatus().setExposureRemainingNum(remainTime);
        }
        mst.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        mst.setState(8);

        return NkLProcCommon.executeNextProc(sender, mst);
    }
}
