/*
 * Handles the GetObjectInfo reply for the current handle and chooses which command fetches the
 * image. An empty handle list, or an index already past its end, sends the completion
 * notification, returns to state 0 and yields true. Otherwise, for an object info dataset reply,
 * it picks the specific-size transfer (state 2) or a plain GetObject (state 3). The choice depends
 * on the image type, the object format and whether the camera supports the partial object
 * operation. The compressed size goes to the core before waiting.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLObjectInfoDataSet;

/**
 * [イベント処理] 選択画像転送状態
 * GetObjectInfoを受けて転送コマンド発行
 */
class SelectImageTransferReqGetObject implements NkLEventProc {
    /*package*/SelectImageTransferReqGetObject() {
    }

    @Override
    public boolean proc(final NkLMainThread mainThread, final NkLProcState state, int eventCode, final Object param) {

        // Stays false while a fetch command is outstanding and is set to true only on the two
        // completion branches.
        boolean _next = false;

        NkLImageTransfer impl = ((NkLImageTransfer)state);

        if (impl.getHandleList().isEmpty()) {
            //画像転送完了 完了通知を発行
            mainThread.executeNotify(NkLEventCode.NKL_NOTIFY_COMPLETE_IMAGE_TRANSFER, null);
            state.setState(0);
            _next = true;
        } else if (impl.getListIndex() < impl.getHandleList().size()) {
            //ハンドルを取得
            NkLObjectHandle handle = impl.getHandleList().get(impl.getListIndex());

            NkLCoreEventData coreData = ((NkLCoreEventData)param);
            // Only a data type of NKL_DATA_TYPE_OBJECT_INFO_DATA_SET is treated as an object info
            // dataset. Any other type is ignored and the state is left unchanged, so the handler
            // keeps waiting.
            if (NkLCoreConstructs.NKL_DATA_TYPE_OBJECT_INFO_DATA_SET != coreData.getDataType()) {
                return true;//次イベント
            }

            //オブジェクトインフォデータセットを取得
            NkLObjectInfoDataSet dataSet = (NkLObjectInfoDataSet)coreData.getData();
            NkLObjectInfo info = new NkLObjectInfo();
            // Only the compressed size is copied from the dataset. Each of the three fetch
            // branches passes it to the core with setCompressedSize after queueing the command.
            info.setObjectCompressedSize(dataSet.getObjectCompressedSize());

            // Image type 0 takes this branch only for the two listed object format values. Type 0
            // with any other format falls through to the plain GetObject branch, because the next
            // test requires a non-zero type.
            if ((0 == impl.getImageType())
                    && (14336 == dataSet.objectFormat
                    || 12288 == dataSet.objectFormat)) {
                //画像タイプ0 かつ 対象フォーマットの場合のみ 操作サポートチェックを行う
                if (NkLProcCommon.checkSupportOpereation(mainThread.getMainData(), NkLCoreConstructs.NKL_GET_SPECIFIC_SIZE_PARTIAL_OBJECT)) {
                    //操作サポートOK
                    int transactionID = mainThread.getPTPCore().setCommandQueue(
                        NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX, handle.getHandle(), 0x0, 0x0, 0x0, null);
                    //転送サイズを設定
                    mainThread.getPTPCore().setCompressedSize(info.getObjectCompressedSize());

                    state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX);
                    state.setTransactionID(transactionID);
                    state.setState(2);
                } else {
                    //操作サポートNGの場合、ここで終了
                    mainThread.executeNotify(NkLEventCode.NKL_NOTIFY_SAVE_IMAGE_TRANSFER, false); //保存失敗をGUIに通知
                    state.setState(0);
                    // Unlike the completion branches, this ends the whole transfer with the save
                    // failure notice and no completion notice.
                    return true;//次イベント
                }
            } else if (0 != impl.getImageType()
                    && NkLProcCommon.checkSupportOpereation(mainThread.getMainData(), NkLCoreConstructs.NKL_GET_SPECIFIC_SIZE_PARTIAL_OBJECT)) {
                //画像タイプに応じたオプションを指定して発行
                int rawQuality = (2 == impl.getImageType()) ? 1 : 3;
                int transactionID = mainThread.getPTPCore().setCommandQueue(
                        NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX, handle.getHandle(), rawQuality, 0x0, 0x0, null);
                mainThread.getPTPCore().setCompressedSize(info.getObjectCompressedSize());

                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT_EX);
                state.setTransactionID(transactionID);
                state.setState(2);
            } else {
                //GetObject
                int transactionID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_EX,
                    handle.getHandle(), 0x0, 0x0, 0x0, null);
                // The plain GetObject branch is reached for type 0 with an unlisted format, or for
                // a non-zero type when the partial object operation is unsupported. Its state 3
                // routes the image data reply to the save handler.
                mainThread.getPTPCore().setCompressedSize(info.getObjectCompressedSize());

                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_EX);
                state.setTransactionID(transactionID);
                state.setState(3);
            }

        } else {
            //画像転送完了 完了通知を発行
            mainThread.executeNotify(NkLEventCode.NKL_NOTIFY_COMPLETE_IMAGE_TRANSFER, null);
            // Same completion path as the empty-list case, reached when the index is already at or
            // beyond the list size.
            state.setState(0);
            _next = true;
        }

        return _next;
    }//proc

}//class
