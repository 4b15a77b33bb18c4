/*
 * Ends the sequence by deleting the device-ready timer held in main data, resetting the state to 0
 * and returning true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetLVImageeAndChkUpdateCancel implements NkLEventProc {
    GetLVImageeAndChkUpdateCancel() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The body matches GetLVImageUpdateCancel; neither the event type nor param affects the
        // result.
        nkLMainThread.getMainData().deleteDeviceReadyTimer();
        nkLProcState.setState(0);
        return true;
    }
}
