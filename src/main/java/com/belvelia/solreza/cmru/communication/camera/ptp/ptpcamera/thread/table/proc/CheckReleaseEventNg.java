/*
 * Skips the current object during the release check and moves on to the next queued entry, ending
 * the procedure in state 0 once none remain.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckReleaseEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckReleaseEventNg implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        NkLCheckReleaseEvent checkReleaseEvent = (NkLCheckReleaseEvent) procState;
        boolean procEnd;

        CheckReleaseCommon common = new CheckReleaseCommon();
        // The result is inverted so that false from checkObjectAdd, meaning no query was queued,
        // ends the procedure.
        procEnd = !common.checkObjectAdd(mainThread, checkReleaseEvent);
        if (procEnd) {
            checkReleaseEvent.setState(0);
        }

        return procEnd;
    }
}
