/*
 * Ends the device-info check procedure by resetting its state to 0 and returning true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckGetDeviceInfoCloseSession implements NkLEventProc {
    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        // The event type and parameter are ignored, so this handler reports no result.
        state.setState(0);
        return true;
    }
}
