/*
 * Ends the sequence with state 0 when GetLVImageCommon's live-view-status frame-count check
 * returns false; otherwise it returns false and leaves the state untouched here. The event type
 * and param are not read.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetLVImageNotifyTempareture implements NkLEventProc {
    GetLVImageNotifyTempareture() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean isEnd;
        if (!new GetLVImageCommon().checkLVStatusFrameNumProc(nkLMainThread, nkLProcState)) {
            isEnd = true;
        } else {
            isEnd = false;
        }
        if (isEnd) {
            nkLProcState.setState(0);
        }
        // True tells the caller that the sequence is over.
        return isEnd;
    }
}
