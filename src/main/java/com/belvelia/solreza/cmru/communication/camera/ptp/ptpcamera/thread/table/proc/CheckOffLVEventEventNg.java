/*
 * Handles an NG reply in the live-view event check without reading it.
 * CheckOffLVEventCommon.checkEvent still requests info for the next queued added object, and the
 * state resets to 0 only when no request was sent.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckOffLVEventEventNg implements NkLEventProc {
    CheckOffLVEventEventNg() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread hThread, NkLProcState hProcState, int nowState, Object param) {
        NkLCheckLiveViewEvent hLVEvent = (NkLCheckLiveViewEvent) hProcState;
        boolean endFlag = new CheckOffLVEventCommon().checkEvent(hThread, hLVEvent);
        if (endFlag) {
            hLVEvent.setState(0);
        }
        return endFlag;
    }
}
