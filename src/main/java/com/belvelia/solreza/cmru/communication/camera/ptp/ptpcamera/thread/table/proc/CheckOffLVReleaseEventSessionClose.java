/*
 * Ends the no-live-view release check by deleting the main data's check event timer, then
 * resetting the procedure to state 0 and returning true, the value other handlers here name
 * procEnd.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckOffLVReleaseEventSessionClose implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        mainThread.getMainData().deleteCheckEventTimer();

        procState.setState(0);
        return true;
    }
}
