/*
 * Shared step of the event check: it takes the next pending added-object event from the state and,
 * when that event carries a handle, requests the object's info and moves the procedure to state 2.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventExArray;

import java.util.ArrayList;

class CheckEventCommon {
    /**
     * Returns true only when a command was queued. An empty list, or an event whose parameter list
     * is empty, gives false; that event is still removed, so callers end the check even if later
     * events remain. Only the first parameter is used as the handle.
     */
    public boolean checkObjectAdd(NkLMainThread thread, NkLCheckEvent state) {
        boolean isEnd = false;
        ArrayList<NkLEventExArray> events = state.getObjectAddList();
        if (events.size() > 0) {
            ArrayList<Integer> array = events.remove(0).arrayParam;
            if (array.size() > 0) {
                Integer handle = array.get(0);
                NkLObjectHandle objectHandle = new NkLObjectHandle(handle);
                state.setObjectHandle(objectHandle);
                // Queues command NKL_ID_GET_OBJECT_INFO for the handle, and its reply arrives in state 2.
                int id = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO, objectHandle.getHandle(), 0, 0, 0, null);
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO);
                state.setTransactionID(id);
                state.setState(2);
                isEnd = true;
            }
        }
        return isEnd;
    }
}
