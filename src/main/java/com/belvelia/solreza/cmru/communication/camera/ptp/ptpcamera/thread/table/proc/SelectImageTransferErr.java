/*
 * Ends a selected image transfer on error. It tells the GUI that saving failed by sending the save
 * notification with false, returns to state 0 and returns true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * [イベント処理] 選択画像転送状態 → 待機状態
 */
class SelectImageTransferErr implements NkLEventProc {
    /*package*/SelectImageTransferErr() {
    }

    @Override
    public boolean proc(final NkLMainThread mainThread, final NkLProcState state, int eventCode, final Object param) {

        // The same notice code carries true after a successful save, so only the flag tells the
        // two outcomes apart.
        mainThread.executeNotify(NkLEventCode.NKL_NOTIFY_SAVE_IMAGE_TRANSFER, false); //保存失敗をGUIに通知
        state.setState(0);
        return true;//次イベント

    }//proc

}//class
