/*
 * Reads a save-image value and chooses which query comes next. With no reply, it requests storage
 * info and sets state 8. A value of 0 requests storage info and sets state 17. Any other value
 * requests a device property and sets state 14, or skips the request when the property is
 * unsupported. Each path that queues a command stores the returned transaction ID and returns
 * false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkGetSlot2SaveImage implements NkLEventProc {
    GetLVImageAndChkGetSlot2SaveImage() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventId, Object param) {
        int commandQueue;
        // A null param means no value arrived. That case falls to the else branch, which requests
        // storage info with 65537 and sets state 8 rather than 17.
        if (param != null) {
            int convertCoreDataToInt = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param);
            StringBuilder sb = new StringBuilder("saveImage:");
            sb.append(convertCoreDataToInt);
            // A value of zero sends a storage query and moves to state 17; any other value queries
            // the primary slot, or runs its step at once when unsupported.
            if (convertCoreDataToInt == 0) {
                int transactionId = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO, 65537, 0, 0, 0, null);
                nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
                nkLProcState.setTransactionID(transactionId);
                nkLProcState.setState(17);
            } else if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) -11946)) {
                commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53590, 0, 0, 0, null);
                nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                nkLProcState.setTransactionID(commandQueue);
                nkLProcState.setState(14);
            } else {
                // Unsupported: state 14 is set anyway and the primary slot step runs at once.
                nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                nkLProcState.setState(14);
                return NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
            }
        } else {
            commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO, 65537, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_STORAGE_INFO);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(8);
        }
        // Every branch that queued a command ends here with false, so the proc waits for the
        // reply. Only the unsupported branch returns the result of executeNextProc.
        return false;
    }
}
