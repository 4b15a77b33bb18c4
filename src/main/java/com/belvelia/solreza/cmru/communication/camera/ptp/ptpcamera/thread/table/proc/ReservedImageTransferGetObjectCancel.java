/*
 * Cancels a pending object fetch by setting the procedure to state 0 and returning true; it sends
 * nothing to the camera and reports no result.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class ReservedImageTransferGetObjectCancel implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        state.setState(0);

        return true;
    }

}
