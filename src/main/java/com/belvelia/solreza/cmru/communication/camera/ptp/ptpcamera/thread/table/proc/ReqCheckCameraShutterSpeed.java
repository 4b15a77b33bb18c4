/*
 * Reacts to a reply value by writing 1 to property 20499 with NKL_ID_SET_DEVICE_PROP_VALUE and
 * choosing the next state from that value. When there is no reply it queues nothing and moves on
 * through executeNextProc.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqCheckCameraShutterSpeed implements NkLEventProc {
    ReqCheckCameraShutterSpeed() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean result = false;
        NkLCoreEventData nkLCoreEventData = (NkLCoreEventData) param;
        if (param != null) {
            int convertCoreDataToInt = NkLProcCommon.convertCoreDataToInt(nkLCoreEventData);
            StringBuilder stringBuilder = new StringBuilder("shutterSpeed:");
            stringBuilder.append(convertCoreDataToInt);
            // The write is queued whether or not the value is -1, and only the state set
            // afterwards depends on that value.
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE, 20499, 0, 0, 4, Integer.valueOf(1));
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            // A value of -1 selects state 5 and any other value selects state 3; for example, a
            // reading of 40 waits in state 3.
            if (convertCoreDataToInt != -1) {
                nkLProcState.setState(3);
            } else {
                nkLProcState.setState(5);
            }
        } else {
            // A null reply skips the write, sets state 5 with the same wait code, and returns the
            // result of executeNextProc.
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE);
            nkLProcState.setState(5);
            result = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return result;
    }
}
