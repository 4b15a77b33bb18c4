/*
 * Requests an AF area change at a point: the X and Y coordinates from the request data become the
 * first two command parameters. The reply is then awaited in state 1, and false keeps the sequence
 * open.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqChangeAfAreaData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * P&Cのイベント処理兼データ収集用のクラス。<br>
 */
class ReqChangeAfArea implements NkLEventProc {

    /**
     * 要求処理
     *
     * @param mainThread Main スレッド
     * @param procState  処理状態格納オブジェクト
     * @param eventCode  PTP イベントコード
     * @param eventData  イベントデータ
     * @return 処理結果
     */
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        // eventData must be an NkLReqChangeAfAreaData; another type throws ClassCastException, and
        // null fails at the getters.
        NkLReqChangeAfAreaData reqChangeAfAreaData = (NkLReqChangeAfAreaData)eventData;

        // AFエリアの座標を指定して要求
        int transId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_CHANGE_AF_AREA, reqChangeAfAreaData.getPointX(), reqChangeAfAreaData.getPointY(), 0, 0, null);

        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_CHANGE_AF_AREA);
        procState.setTransactionID(transId);

        procState.setState(1);

        return false;
    }

}
