/*
 * Handles a session-close event in the live-view event check the same way as a connection-out: the
 * main data's check-event timer is deleted, the state is reset to 0, and true is returned.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckOffLVEventEventSessionClose implements NkLEventProc {
    CheckOffLVEventEventSessionClose() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread hThread, NkLProcState hProcState, int nowState, Object param) {
        hThread.getMainData().deleteCheckEventTimer();
        hProcState.setState(0);
        return true;
    }
}
