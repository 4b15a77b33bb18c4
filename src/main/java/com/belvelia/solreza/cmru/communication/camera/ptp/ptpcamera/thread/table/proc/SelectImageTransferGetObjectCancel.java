/*
 * Aborts the pending GetObject for the current handle and returns to state 0. The handle is read
 * from the list at the current index, so that index must still point at the item being fetched.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLImageTransfer;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * [イベント処理] 選択画像転送状態 → 待機状態
 * GetObjectをキャンセルして待機状態へ
 */
class SelectImageTransferGetObjectCancel implements NkLEventProc {
    /*package*/SelectImageTransferGetObjectCancel() {
    }

    @Override
    public boolean proc(final NkLMainThread mainThread, final NkLProcState state, int eventCode, final Object param) {

        NkLImageTransfer impl = ((NkLImageTransfer)state);
        NkLObjectHandle handle = impl.getHandleList().get(impl.getListIndex());
        //GetObjectキャンセル
        mainThread.getPTPCore().cancelCommand(handle.getHandle());
        state.setState(0);
        // Returns true after cancelling, like the other handlers that end in state 0.
        return true;//次イベント

    }//proc

}//class
