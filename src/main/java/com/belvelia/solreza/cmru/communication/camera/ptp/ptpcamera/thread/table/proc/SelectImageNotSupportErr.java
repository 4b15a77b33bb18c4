/*
 * Ends the select-image sequence on error. It sends the save-image notification with false, where
 * the saving handlers pass true, then resets the state to 0 and returns true. Unlike those
 * handlers, it does not check the camera interface first.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class SelectImageNotSupportErr implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        thread.executeNotify(NkLEventCode.NKL_NOTIFY_SAVE_IMAGE_TRANSFER, false);
        state.setState(0);
        return true;
    }
}
