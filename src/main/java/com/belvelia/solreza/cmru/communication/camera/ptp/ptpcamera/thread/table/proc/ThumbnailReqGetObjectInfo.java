/*
 * Starts a thumbnail fetch by asking for the target object's info. The NkLReqGetThumbnailData
 * event supplies a thumbnail type and an object handle; both are stored on the NkLGetThumbnail
 * procedure state, where ThumbnailReqGetThumb later reads them back. A NKL_ID_GET_OBJECT_INFO
 * command for that handle is queued on the PTP core, its transaction ID is recorded, and the state
 * moves to 1. The method returns false to wait for the reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqGetThumbnailData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetThumbnail;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * サムネイル取得要求(GetObjectInfo)<br>
 */
class ThumbnailReqGetObjectInfo implements NkLEventProc {

    /**
     * コンストラクタ
     */
    ThumbnailReqGetObjectInfo() {
    }

    /**
     * プロセス呼び出し<br>
     *
     * @param mainThread メインスレッド
     * @param currentState 現在の状態
     * @param eventCode イベントコード
     * @param eventObject イベントオブジェクト
     *
     * @return 処理結果
     */
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState currentState, int eventCode,
                        Object eventObject) {

        // Both casts assume an NkLGetThumbnail state and an NkLReqGetThumbnailData event; other
        // types throw ClassCastException.
        NkLGetThumbnail getThumbnail = (NkLGetThumbnail) currentState;
        NkLReqGetThumbnailData queue = (NkLReqGetThumbnailData) eventObject;

        //サムネイル取得のタイプ設定
        getThumbnail.setThumbnailType(queue.getThumbType());

        // The handle is kept because the later thumbnail command is built from the state, not from
        // this event.
        getThumbnail.setObjectHandle(queue.getObjectHandle());

        //CommandQueueへ設定
        int transactionId = mainThread.getPTPCore()
                .setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO,
                        queue.getObjectHandle().getHandle(), 0, 0, 0, null);

        // The wait code matches the queued command (NKL_ID_GET_OBJECT_INFO), so only its reply advances this
        // procedure.
        currentState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO);
        currentState.setTransactionID(transactionId);
        currentState.setState(1);

        return false;
    }
}
