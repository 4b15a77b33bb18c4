/*
 * Requests GetObjectInfo for the object handle passed in as data and waits for the reply in state
 * 1. It never finishes in one call; the return value is always false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * オブジェクト情報取得要求処理
 *
 */
class ReqGetObjectInfo implements NkLEventProc {

    /**
     * 関数テーブルから “プロシージャに入る” ときに呼ばれる共通関数
     *
     * @param mainThread      メインスレッドオブジェクト
     * @param procState       プロシージャステートオブジェクト
     * @param eventCode       イベントコード
     * @param data            固有データ
     * @return 処理が終了した場合は true
     */
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object data) {

        // data must be a non-null NkLObjectHandle. Its raw handle is sent unchanged as the first
        // parameter.
        NkLObjectHandle objectHandle = (NkLObjectHandle) data;

        //オブジェクトハンドルを指定して GetObjectInfo (0x1008) を発行
        int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO,
                objectHandle.getHandle(), 0, 0, 0, null);

        // The wait code and transaction ID must match the queued command, or the reply will not be
        // routed back to this procedure.
        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO);

        procState.setTransactionID(transactionId);
        procState.setState(1);

        // The result arrives in a later event, so this entry never reports completion.
        return false;
    }
}
