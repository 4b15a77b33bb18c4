/*
 * Checks the reply to a device-ready request during close. A busy response keeps polling through a
 * timer until 5 seconds have passed since the first request, and then closes the session. Any
 * other response ends the step.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCloseSession;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqCloseDeviceReadyCheck implements NkLEventProc {
    ReqCloseDeviceReadyCheck() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean result = true;
        // param must be a non-null NkLCoreEventData, because its response code is read without a
        // check.
        switch (((NkLCoreEventData) param).getResponseCode()) {
            // Response code -28472 is handled the same way as NKL_ID_DEVICE_BUSY.
            case -28472:
            case NkLCoreConstructs.NKL_ID_DEVICE_BUSY:
                NkLCloseSession nkLCloseSession = (NkLCloseSession) nkLProcState;
                // Keep polling for device ready until 5 seconds have passed, then close the session
                if (5000 <= System.currentTimeMillis() - nkLCloseSession.getStartDeviceReadyTime()) {
                    // For example, with a start time of 10000 ms the session closes at 15000 ms,
                    // while at 14999 ms another timer is armed instead.
                    int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_CLOSE_SESSION, 0, 0, 0, 0, null);
                    nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_CLOSE_SESSION);
                    nkLProcState.setTransactionID(commandQueue);
                    nkLProcState.setState(3);
                } else {
                    // This arms the device-ready timer, and the wait code and state from the
                    // earlier request stay as they were.
                    nkLMainThread.getMainData().createDeviceReadyTimer(nkLMainThread);
                }
                result = false;
                break;
            // Any other response returns true with state 0.
            default:
                break;
        }
        // Only the default path reaches this point with true, so state 0 is set only for responses
        // that stop the polling.
        if (result) {
            nkLProcState.setState(0);
        }
        return result;
    }
}
