/*
 * Handles the Ng outcome of an object-info request by sending no add notification and moving on to
 * the next pending added-object event.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckEventEventNg implements NkLEventProc {
    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        NkLCheckEvent p = (NkLCheckEvent) state;
        boolean isEnd = true;
        // If checkObjectAdd queued another request, the procedure stays alive in state 2;
        // otherwise state 0 and true end it.
        if (new CheckEventCommon().checkObjectAdd(thread, p)) {
            isEnd = false;
        }
        if (isEnd) {
            p.setState(0);
        }
        return isEnd;
    }
}
