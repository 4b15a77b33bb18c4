/*
 * Requests the next live-view frame: optionally resets the stored camera condition, advances the
 * frame counter, queues an image request, and waits in state 1.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLDscCondition;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkGetLiveViewImage implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int event, Object data) {

        if (data != null) {
            // Non-null data must be a Boolean; true replaces the condition with a new
            // NkLDscCondition, while null or false keeps the current one.
            boolean clearCondition = (Boolean) data;
            if (true == clearCondition) {
                thread.getMainData().setDscCondition(new NkLDscCondition());
            }
        }

        // ライブビューフレームのインクリメント
        thread.getMainData().updateLiveViewFrameNum();

        // ライブビューイメージ取得
        int transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE,
                        0x00000000,
                        0x00000000,
                        0x00000000,
                        0x00000000,
                        null);
        // The counter advanced above gives the frame number that the modulo schedules in
        // GetLVImageAndChkCommon read on later steps.
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE);
        state.setTransactionID(transactionID);
        // ライブビューイメージ取得ステータス設定
        state.setState(1);

        return false;
    }
}
