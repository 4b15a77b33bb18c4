/*
 * Handles an NG reply in the live-view release check without reading it.
 * CheckOffLVReleaseCommon.checkEvent still requests info for the next queued object; only when
 * none is requested is the state reset to 0 and true returned.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewReleaseEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckOffLVReleaseEventNg implements NkLEventProc {
    CheckOffLVReleaseEventNg() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread hThread, NkLProcState hProcState, int nowState, Object param) {
        NkLCheckLiveViewReleaseEvent hLVReleaseEvent = (NkLCheckLiveViewReleaseEvent) hProcState;
        boolean endFlag = new CheckOffLVReleaseCommon().checkEvent(hThread, hLVReleaseEvent);
        if (endFlag) {
            hLVReleaseEvent.setState(0);
        }
        return endFlag;
    }
}
