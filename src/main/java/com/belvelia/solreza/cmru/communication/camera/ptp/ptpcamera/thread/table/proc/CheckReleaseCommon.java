/*
 * Steps through the object-add list held in the shared release check state, one entry per call. It
 * queues an object info query for each entry, so the reply handlers can call back here until the
 * list is empty.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckReleaseEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventArray;

import java.util.ArrayList;

class CheckReleaseCommon {
    public boolean checkObjectAdd(NkLMainThread mainThread, NkLCheckReleaseEvent checkEvent) {
        boolean procEnd = false;

        ArrayList<NkLEventArray> objectAddList = checkEvent.getObjectAddList();
        if (objectAddList.size() > 0) {
            // Removing the head both consumes the entry and keeps camera order. With two entries,
            // the first two calls each queue one query and the third returns false.
            NkLEventArray event = objectAddList.remove(0);

            // The handle is kept in the state so the info reply can be paired with it.
            NkLObjectHandle objectHandle = new NkLObjectHandle(event.eventParam);
            checkEvent.setObjectHandle(objectHandle);

            // GetObjectInfo
            int transactionID = mainThread.getPTPCore().setCommandQueue(
                    NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO, objectHandle.getHandle(), 0, 0, 0, null);

            // Moves to state 2 and waits for reply NKL_ID_GET_OBJECT_INFO under this transaction ID. Returns true
            // while a query is outstanding and false once the list is empty.
            checkEvent.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO);
            checkEvent.setTransactionID(transactionID);
            checkEvent.setState(2);
        } else {
            procEnd = true;
        }

        return !procEnd;
    }
}
