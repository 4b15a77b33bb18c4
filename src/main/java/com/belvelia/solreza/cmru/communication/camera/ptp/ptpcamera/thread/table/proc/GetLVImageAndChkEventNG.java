/*
 * Ends the sequence on a failure event by resetting the state to 0 and returning true; unlike
 * GetLVImageAndChkEventErr, it leaves both timers alone.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetLVImageAndChkEventNG implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int event, Object data) {

        // ライブビューイメージ取得ステータス設定
        state.setState(0);

        return true;
    }
}
