/*
 * Chooses the next step of the live-view event check from the shared NkLCheckLiveViewEvent state.
 * If an added-object entry is queued, it asks the PTP core for that object's info and sets state 2
 * to wait for the reply. If the queue is empty and capture is complete, it sets the main thread
 * state to 3. The result serves as the callers' end flag: false while a request is outstanding.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventExArray;

import java.util.ArrayList;

class CheckOffLVEventCommon {
    CheckOffLVEventCommon() {
    }

    public boolean checkEvent(NkLMainThread hThread, NkLCheckLiveViewEvent hLVEvent) {
        ArrayList<NkLEventExArray> objectAddList = hLVEvent.getObjectAddList();
        boolean captureComplete = hLVEvent.getCaptureComplete();
        boolean errFlag = false;
        if (objectAddList.size() > 0) {
            // Only the head entry is consumed. An entry with an empty arrayParam is removed
            // without sending a request, so true is returned even if more entries remain queued.
            ArrayList<Integer> params = objectAddList.remove(0).arrayParam;
            if (params.size() > 0) {
                Integer tmpHandle = params.get(0);
                NkLObjectHandle hObj = new NkLObjectHandle(tmpHandle);
                hLVEvent.setObjectHandle(hObj);
                int transactionId = hThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO, hObj.getHandle(), 0, 0, 0, null);
                hLVEvent.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO);
                // The stored wait code and transaction ID let the reply to this exact request be
                // matched.
                hLVEvent.setTransactionID(transactionId);
                hLVEvent.setState(2);
                errFlag = true;
            }
        } else if (captureComplete) {
            hThread.setMainState(3);
        }
        return !errFlag;
    }
}
