/*
 * Cancels the live-view image update by deleting the device-ready timer in main data and ending
 * the sequence with state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetLVImageUpdateCancel implements NkLEventProc {
    GetLVImageUpdateCancel() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The event type and param are ignored, so any event routed here ends the sequence.
        nkLMainThread.getMainData().deleteDeviceReadyTimer();
        nkLProcState.setState(0);
        return true;
    }
}
