/*
 * Handles the object-info reply of a thumbnail fetch and picks the next step. A width or height
 * above 700 pixels sets the resize flag on the NkLGetThumbnail state. Four listed object formats
 * are rejected with result code 11 for NKL_RES_GET_THUMBNAIL. Any other format queues a thumbnail
 * command for the handle stored earlier, and the method returns false to wait for its reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetThumbnail;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLObjectInfoDataSet;

/**
 * サムネイル取得要求<br>
 */
class ThumbnailReqGetThumb implements NkLEventProc {

    /**
     * コンストラクタ
     */
    ThumbnailReqGetThumb() {
    }

    /**
     * プロセス呼び出し<br>
     *
     * @param mainThread   メインスレッド
     * @param currentState 現在の状態
     * @param eventCode    イベントコード
     * @param eventObject  イベントオブジェクト
     *
     * @return 処理結果
     */
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState currentState, int eventCode,
                        Object eventObject) {

        int transactionID;
        // Becomes true only on the two paths that end the procedure, so the queued-command paths
        // return false and keep waiting.
        boolean isLoop = false;

        NkLGetThumbnail getThumbnail = (NkLGetThumbnail) currentState;
        NkLCoreEventData queue = (NkLCoreEventData) eventObject;

        // Only a reply of data type NKL_DATA_TYPE_OBJECT_INFO_DATA_SET carries object info; any
        // other reply ends the procedure with no response.
        if (NkLCoreConstructs.NKL_DATA_TYPE_OBJECT_INFO_DATA_SET == queue.getDataType()) {

            NkLObjectInfoDataSet objectInfo = (NkLObjectInfoDataSet) queue.getData();

            //画像サイズが大きい場合はリサイズ要求を設定
            if ((700 < objectInfo.imagePixWidth) ||
                    (700 < objectInfo.imagePixHeight)) {
                // Either dimension is enough: 800 by 600 sets the flag since 800 > 700, while 700
                // by 700 does not, as the comparison is strict. This method only ever sets the
                // flag to true.
                getThumbnail.setResize(true);
            }

            //対象外のオブジェクトフォーマットの場合は取得しない
            if ((12289 == objectInfo.getObjectFormat()) ||
                    (12290 == objectInfo.getObjectFormat()) ||
                    (12294 == objectInfo.getObjectFormat()) ||
                    (12296 == objectInfo.getObjectFormat())) {

                // レスポンス返却
                NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(currentState.getPtpCameraIFID());
                // The resize check above runs first, so a rejected large object can still leave
                // the flag true on the state.
                if (ptpCameraIF != null) {
                    ptpCameraIF.getResponse()
                            .responseResult(NkLEventCode.NKL_RES_GET_THUMBNAIL, 11,
                                    null);
                }

                // A rejection ends the procedure whether or not the result reached an interface.
                isLoop = true;

            } else {

                // Type 0 uses command NKL_ID_GET_THUMB and state 3; any other type uses NKL_ID_GET_LARGE_THUMB and state 2.
                if (0 == getThumbnail.getThumbnailType()) {
                    //CommandQueueへ設定
                    transactionID = mainThread.getPTPCore()
                            .setCommandQueue(NkLCoreConstructs.NKL_ID_GET_THUMB,
                                    getThumbnail.getObjectHandle().getHandle(), 0, 0, 0, null);

                    currentState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_THUMB);
                    currentState.setTransactionID(transactionID);
                    currentState.setState(3);
                } else {
                    //CommandQueueへ設定
                    transactionID = mainThread.getPTPCore()
                            .setCommandQueue(NkLCoreConstructs.NKL_ID_GET_LARGE_THUMB,
                                    getThumbnail.getObjectHandle().getHandle(), 0, 0, 0, null);

                    currentState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_LARGE_THUMB);
                    currentState.setTransactionID(transactionID);
                    // Any non-zero type, for example 1, lands here with state 2, whereas type 0
                    // above leaves state 3.
                    currentState.setState(2);
                }
            }
        } else {
            // A reply of any other data type sends no result code to an interface, so the
            // requester gets no response from this step.
            isLoop = true;
        }

        // True means the procedure is over; false means a thumbnail command is pending under the
        // stored transaction ID.
        return isLoop;
    }
}
