/*
 * Cancels a selected image transfer by dropping straight back to state 0 without waiting for any
 * event, then returns true. No command is sent, and this handler does not touch the handle list or
 * the index.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * [イベント処理] 選択画像転送状態 → 待機状態
 */
class SelectImageTransferCancel implements NkLEventProc {
    /*package*/SelectImageTransferCancel() {
    }

    @Override
    public boolean proc(final NkLMainThread mainThread, final NkLProcState state, int eventCode, final Object param) {

        //イベント待ち受けせずに待機へ
        state.setState(0);
        return true;//次イベント

    }//proc

}//class
