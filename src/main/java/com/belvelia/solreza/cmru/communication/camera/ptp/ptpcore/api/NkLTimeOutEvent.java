package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

/**
 * class Name: NkLTimeOutEvent<br>
 * description: This class Time out Event
 * <p/>
 */
public class NkLTimeOutEvent implements NkLPTPCoreState.Function {

    /**
     * Callback to PTP timeout and queue a new command (see {@link NkLCommandQueue})
     *
     * @param mp NkLPTPCore object
     */
    @Override
    public void doIt(final NkLPTPCore mp) {
        // If callback is null, do nothing
        if (mp.callback != null) {
            // Calling callback function method
            mp.callback.callback(mp.currentCommand.transactionId, NkLCoreConstructs.NKL_ID_INTERFACE_ERROR, NkLPTPCore.sessionId,
                    mp.currentCommand.operationCode, 0, 0, null);
        }
        // Queue command NKL_ID_PTPDISCONNECTED for the PTP thread
        try {
            // NKL_ID_PTPDISCONNECTED is queued whether or not a callback exists, so the PTP thread
            // always receives it after a timeout.
            mp.ptpThread.mQueue.put(new NkLCommandQueue(NkLCoreConstructs.NKL_ID_PTPDISCONNECTED));
        } catch (final InterruptedException e) {
            // If the thread is interrupted, NKL_ID_PTPDISCONNECTED is not queued and the failure is
            // only logged.
            NkLExceptionUtil.log("core", e);
        }
    }
}
