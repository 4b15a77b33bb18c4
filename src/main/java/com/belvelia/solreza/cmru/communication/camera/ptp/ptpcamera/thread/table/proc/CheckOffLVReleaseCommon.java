/*
 * Chooses the next step of the live-view release check from the shared
 * NkLCheckLiveViewReleaseEvent state. If an added-object entry is queued, its eventParam becomes
 * the handle for a GetObjectInfo request and the state moves to 2. Otherwise, once capture is
 * complete, the main thread state is set to 3. Returns false while a request is outstanding and
 * true otherwise.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewReleaseEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventArray;

import java.util.ArrayList;

class CheckOffLVReleaseCommon {
    CheckOffLVReleaseCommon() {
    }

    public boolean checkEvent(NkLMainThread hThread, NkLCheckLiveViewReleaseEvent hLVReleaseEvent) {
        ArrayList<NkLEventArray> objectAddList = hLVReleaseEvent.getObjectAddList();
        boolean captureComplete = hLVReleaseEvent.getCaptureComplete();
        boolean errFlag = false;
        if (objectAddList.size() > 0) {
            // Each entry carries its handle directly in eventParam, with no parameter list to
            // check, so every removed entry yields a request.
            NkLEventArray event = objectAddList.remove(0);
            NkLObjectHandle objH = new NkLObjectHandle(Integer.valueOf(event.eventParam));
            hLVReleaseEvent.setObjectHandle(objH);
            int transactionId = hThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO, objH.getHandle(), 0, 0, 0, null);
            hLVReleaseEvent.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO);
            hLVReleaseEvent.setTransactionID(transactionId);
            hLVReleaseEvent.setState(2);
            errFlag = true;
        } else if (captureComplete) {
            hThread.setMainState(3);
        }
        return !errFlag;
    }
}
