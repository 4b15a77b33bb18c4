/*
 * Starts a count of objects under a handle, using the command the camera supports. data supplies
 * an NkLObjectHandle. Its handle becomes both the storage ID, through handleToStorageId, and the
 * third command parameter. GetNumObjects is used when listed; otherwise the code falls back to
 * GetObjectHandles. The chosen command is recorded in the procedure state, 1 or 2, and the
 * procedure always returns false to wait for the reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * 全データ取得要求処理
 *
 */
class ReqGetNumObject implements NkLEventProc {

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

        boolean bEnd = false;

        // data must be a non-null NkLObjectHandle here, or the cast or the getHandle call fails.
        NkLObjectHandle filter = (NkLObjectHandle) data;

        //TODO: Storage IDのマッピング方法検討
        int storageId = NkLProcCommon.handleToStorageId(filter.getHandle());

        //対応コマンドチェック
        boolean getNumCommand = NkLProcCommon.checkSupportOpereation(mainThread.getMainData(), NkLCoreConstructs.NKL_GET_NUM_OBJECTS);

        // Both commands receive identical parameters. Only the state number records which reply
        // format will arrive, handle list in state 2 or count in state 1.
        if (!getNumCommand) {
            //PTP_OC_GET_NUM_OBJECTSがない場合は
            //PTP_OC_GET_OBJECT_HANDLES(0x1007)を使う
            int transID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_HANDLES,
                    storageId, 0, filter.getHandle(), 0, null);

            //処理用ステートの構築
            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_HANDLES);
            // The transaction ID lets the main thread match the reply to this request.
            procState.setTransactionID(transID);
            procState.setState(2);
        } else {
            //対応している場合は PTP_OC_GET_NUM_OBJECTS を使う
            int transID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_NUM_OBJECTS,
                    storageId, 0, filter.getHandle(), 0, null);

            //処理用ステートの構築
            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_NUM_OBJECTS);
            procState.setTransactionID(transID);
            procState.setState(1);
        }

        return bEnd;
    }
}
