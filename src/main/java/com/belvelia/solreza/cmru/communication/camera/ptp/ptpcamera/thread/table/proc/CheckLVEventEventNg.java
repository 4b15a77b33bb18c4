/*
 * Ng handler for the live-view event check: it skips any reply data and any notification for the
 * current object, and moves straight on through CheckLVEventCommon to the next queued object.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckLVEventEventNg implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread ptpMain, NkLProcState state, int transactionID, Object data) {
        NkLCheckLiveViewEvent chkLvEvent = (NkLCheckLiveViewEvent) state;
        boolean result = new CheckLVEventCommon().checkEvent(ptpMain, chkLvEvent);

        // On false, checkEvent has just queued a new request and set state 2, which must not be
        // overwritten here.
        if (result) {
            state.setState(0);
        }
        return result;
    }
}
