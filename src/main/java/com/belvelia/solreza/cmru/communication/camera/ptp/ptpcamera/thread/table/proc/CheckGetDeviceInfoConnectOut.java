/*
 * Finishes the device-info check when this event arrives, setting state 0 and returning true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class CheckGetDeviceInfoConnectOut implements NkLEventProc {
    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        // Nothing else is done; the event data in param is not read.
        state.setState(0);
        return true;
    }
}
