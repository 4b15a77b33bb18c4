package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * [イベント処理] 選択画像転送状態
 * GetObjectを送信する
 */
class SelectImageTransferGetObject implements NkLEventProc {
    /*package*/SelectImageTransferGetObject() {
    }

    /**
     * Sends GetObject (NKL_ID_GET_OBJECT_EX) for the handle at the current index. It assumes the
     * index is already within the list, because no bounds check is made here.
     */
    @Override
    public boolean proc(final NkLMainThread mainThread, final NkLProcState state, int eventCode, final Object param) {

        NkLImageTransfer impl = (NkLImageTransfer)state;
        NkLObjectHandle handle = impl.getHandleList().get(impl.getListIndex());

        //GetObject
        int transactionID = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_EX,
            handle.getHandle(), 0x0, 0x0, 0x0, null);
        // State 3 waiting on NKL_ID_GET_OBJECT_EX means the received image data will arrive at the
        // save handler for this same handle.
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_EX);
        state.setTransactionID(transactionID);
        state.setState(3);

        // Returns false because a reply is still pending.
        return false;
    }//proc

}//class
