package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.api;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.util.NkLExceptionUtil;

/**
 * class Name: NkLTimeOutDetect<br>
 * description: This class check time out detect and process with  transaction ID
 * <p/>
 */
public class NkLTimeOutDetect implements NkLPTPCoreState.Function {

    /**
     * If command time out, this process works<br>
     * Increments the transaction ID of the state<br>
     * If transaction ID is bigger than 5, callback PTP command timeout
     * Otherwise, Queue NkLPTPCore command again
     *
     * @param mp NkLPTPCore's instance
     */
    @Override
    public void doIt(final NkLPTPCore mp) {
        // Increments the call count
        mp.mState.transactionId++;
        // If call count is bigger than 5, processing Callback
        if (mp.mState.transactionId > 5) {
            // mState.transactionId is used as a retry counter here. The sixth timeout, when the
            // counter reaches 6, reports failure instead of requeueing. The callback carries the
            // command's own transactionId.
            mp.callback.callback(mp.currentCommand.transactionId, NkLCoreConstructs.NKL_ID_INTERFACE_ERROR, NkLPTPCore.sessionId,
                    mp.currentCommand.operationCode, 0, 0, null);
        } else {
            // Queue the command again
            try {
                // The same command object is requeued as is. If the thread is interrupted while
                // waiting on put, the retry is dropped after logging and no callback is made.
                mp.ptpThread.mQueue.put(mp.currentCommand);
            } catch (InterruptedException e) {
                NkLExceptionUtil.log("core", e);
            }
        }
    }
}
