/*
 * Decides from a reply value whether to read one more property. A match queues the read and waits
 * in state 2; otherwise the step is skipped toward state 5.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Reads property 53504 (0xD100) only when the mode reading is -32750; every other value, or a null reply,
 * skips to state 5.
 */
class ReqCheckExposureProgramMode implements NkLEventProc {
    ReqCheckExposureProgramMode() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // skipToNext stays true unless the read is actually queued, so a null reply and a value
        // that does not match both take the skip path below.
        boolean skipToNext = true;
        boolean result = false;
        if (param != null) {
            int convertCoreDataToInt = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param);
            StringBuilder stringBuilder = new StringBuilder("ReqGetExposureProgramMode:");
            stringBuilder.append(convertCoreDataToInt);
            if (convertCoreDataToInt == -32750) {
                // The value returned here becomes the transaction ID, and returning false keeps
                // the step waiting for the reply to this read.
                int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53504, 0, 0, 0, null);
                nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                nkLProcState.setTransactionID(commandQueue);
                nkLProcState.setState(2);
                skipToNext = false;
            }
        }
        if (skipToNext) {
            // The skip path keeps the GET_DEVICE_PROP_VALUE wait code but uses state 5, and it
            // returns the result of executeNextProc rather than false.
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setState(5);
            result = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return result;
    }
}
