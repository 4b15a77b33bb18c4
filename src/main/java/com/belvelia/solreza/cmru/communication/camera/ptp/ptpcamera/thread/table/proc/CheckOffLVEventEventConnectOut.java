/*
 * Handles a connection-out event in the live-view event check: the main data's check-event timer
 * is deleted, the process state is reset to 0, and true is returned to end the process.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckOffLVEventEventConnectOut implements NkLEventProc {
    CheckOffLVEventEventConnectOut() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread hThread, NkLProcState hProcState, int nowState, Object param) {
        hThread.getMainData().deleteCheckEventTimer();
        hProcState.setState(0);
        return true;
    }
}
