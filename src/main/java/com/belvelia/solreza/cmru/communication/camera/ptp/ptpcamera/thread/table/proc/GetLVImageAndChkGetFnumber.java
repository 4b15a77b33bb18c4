/*
 * Continues the sequence with the five-frame live-view status check and ends it when no check is
 * due. Example: frame 10 queues the status read and waits in state 5, while frame 12 resets the
 * state to 0 and returns true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetLVImageAndChkGetFnumber implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int event, Object data) {

        boolean exitFlag = false;

        // F値/Tv値取得
        GetLVImageAndChkCommon common = new GetLVImageAndChkCommon();
        if (false == common.checkLVStatusFrameNumProc(thread, state)) {
            exitFlag = true;
        }

        if (true == exitFlag) {
            // 処理が終了した場合は、待ち状態を解除
            state.setState(0);
        }
        return exitFlag;
    }
}
