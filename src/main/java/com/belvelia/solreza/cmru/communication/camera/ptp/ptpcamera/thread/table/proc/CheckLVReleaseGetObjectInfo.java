/*
 * Processes an event-array reply during the live-view release check. Each NkLEventArray entry is
 * sorted by its event code. Entries with code 16386 whose parameter passes a bit test are gathered
 * as added objects, code 16397 marks capture as complete on the shared
 * NkLCheckLiveViewReleaseEvent state, and code 16389 forwards its parameter as a store-removed
 * notify. The gathered list is stored on that state, and CheckLVReleaseCommon.checkEvent decides
 * the next step; its result is both the return value and the trigger for resetting the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewReleaseEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventArray;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventArrayDataSet;

import java.util.ArrayList;
import java.util.Iterator;

class CheckLVReleaseGetObjectInfo implements NkLEventProc {
    CheckLVReleaseGetObjectInfo() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread hThread, NkLProcState hProcState, int nowState, Object param) {
        // Both casts assume the caller passes an NkLCoreEventData parameter and an
        // NkLCheckLiveViewReleaseEvent state; any other type throws ClassCastException.
        NkLCoreEventData hCoreEvent = (NkLCoreEventData) param;
        boolean endFlag = true;
        NkLCheckLiveViewReleaseEvent hLVReleaseEvent = (NkLCheckLiveViewReleaseEvent) hProcState;
        // Any data type other than NKL_DATA_TYPE_EVENT_ARRAY_DATA_SET skips event parsing, so
        // endFlag stays true and the state resets to 0.
        if (NkLCoreConstructs.NKL_DATA_TYPE_EVENT_ARRAY_DATA_SET == hCoreEvent.getDataType()) {
            Iterator<NkLEventArray> it = ((NkLEventArrayDataSet) hCoreEvent.getData()).eventArray.iterator();
            // A new list is built for each reply, so only entries from this reply are handed to
            // setObjectAddList.
            ArrayList<NkLEventArray> arrayList = new ArrayList<>();
            while (it.hasNext()) {
                NkLEventArray hEventArray = it.next();
                int i = hEventArray.eventCode;
                if (16386 == i) {
                    // The mask keeps the top five bits: 268435461 masks to 268435456 and is
                    // skipped, while 5 masks to 0 and is queued.
                    if ((hEventArray.eventParam & -134217728) != 268435456) {
                        arrayList.add(hEventArray);
                    }
                } else if (16397 == i) {
                    hLVReleaseEvent.setCaptureComplete(true);
                } else if (16389 == i) {
                    // Store-removed notifies go out during the loop, before checkEvent runs.
                    hThread.executeNotify(NkLEventCode.NKL_NOTIFY_STORE_REMOVED, hEventArray.eventParam);
                }
            }
            hLVReleaseEvent.setObjectAddList(arrayList);
            endFlag = new CheckLVReleaseCommon().checkEvent(hThread, hLVReleaseEvent);
        }
        // When endFlag is false, the state is left as checkEvent set it.
        if (endFlag) {
            hProcState.setState(0);
        }
        return endFlag;
    }
}
