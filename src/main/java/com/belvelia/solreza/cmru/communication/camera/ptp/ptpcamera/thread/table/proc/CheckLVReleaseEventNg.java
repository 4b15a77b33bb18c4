/*
 * Ng handler for the release check: it ignores the reply data, issues no notification for the
 * current object, and lets CheckLVReleaseCommon request the next queued object or finish.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewReleaseEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckLVReleaseEventNg implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread ptpMain, NkLProcState state, int transactionID, Object data) {
        NkLCheckLiveViewReleaseEvent chkLvReleaseEvent = (NkLCheckLiveViewReleaseEvent) state;
        boolean result = new CheckLVReleaseCommon().checkEvent(ptpMain, chkLvReleaseEvent);

        // On false a new request is pending with state 2, so the state is not reset.
        if (result) {
            state.setState(0);
        }
        return result;
    }
}
