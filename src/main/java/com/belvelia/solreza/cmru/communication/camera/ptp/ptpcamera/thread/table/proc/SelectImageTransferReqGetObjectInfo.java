/*
 * Starts a selected image transfer from the idle state. It stores the request's handle list and
 * image type in the transfer state, then queues GetObjectInfo for the handle at the current list
 * index and waits in state 1. An empty list, or an index already at or past the list size, sends
 * the completion notification at once, stays in state 0 and returns true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqImageTransferData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * [イベント処理] 待機状態 → 選択画像転送状態
 */
class SelectImageTransferReqGetObjectInfo implements NkLEventProc {
    /*package*/SelectImageTransferReqGetObjectInfo() {
    }

    @Override
    public boolean proc(final NkLMainThread mainThread, final NkLProcState state, int eventCode, final Object param) {

        boolean _next = false;
        NkLReqImageTransferData reqData = (NkLReqImageTransferData)param;

        // The later handlers read the handle list and image type written here. The list index is
        // not set here, so the starting item is whatever index the state already holds.
        NkLImageTransfer impl = ((NkLImageTransfer)state);

        //ハンドルリスト格納
        impl.setHandleList(reqData.getHandleList());
        //イメージタイプ格納
        impl.setImageType(reqData.getImageType());

        if (impl.getHandleList().isEmpty()) {
            //画像転送完了 完了通知を発行（そのまま待機状態）
            mainThread.executeNotify(NkLEventCode.NKL_NOTIFY_COMPLETE_IMAGE_TRANSFER, null);
            state.setState(0);
            _next = true;
        } else if (impl.getListIndex() < impl.getHandleList().size()) {
            //ハンドル取得
            NkLObjectHandle handle = impl.getHandleList().get(impl.getListIndex());

            //GetObjectInfo
            int transactionID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO,
                handle.getHandle(), 0x0, 0x0, 0x0, null);
            // State 1 waiting on NKL_ID_GET_OBJECT_INFO hands the info reply to the GetObject request handler.
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO);
            state.setTransactionID(transactionID);
            state.setState(1);
        } else {
            //画像転送完了 完了通知を発行
            mainThread.executeNotify(NkLEventCode.NKL_NOTIFY_COMPLETE_IMAGE_TRANSFER, null);
            // Example: a two-handle list with an index of 2 comes here, so nothing is fetched.
            state.setState(0);
            _next = true;
        }

        return _next;
    }//proc

}//class
