/*
 * Handles the NKL_ID_GET_EVENT reply in the release check. It collects object-add candidates from
 * the event array and forwards store-removed events as notifications. It then stores the list in
 * the shared state and starts the first object info query through CheckReleaseCommon. Unlike the
 * no-live-view variant, it does not look for a capture-complete event.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckReleaseEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventArray;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventArrayDataSet;

import java.util.ArrayList;
import java.util.Iterator;

class CheckReleaseGetObjectInfo implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        NkLCoreEventData coreEventData = (NkLCoreEventData) eventData;
        NkLCheckReleaseEvent checkReleaseEvent = (NkLCheckReleaseEvent) procState;
        boolean procEnd = true;

        // A reply that is not an event array (NKL_DATA_TYPE_EVENT_ARRAY_DATA_SET) ends the check in
        // state 0.
        if (NkLCoreConstructs.NKL_DATA_TYPE_EVENT_ARRAY_DATA_SET == coreEventData.getDataType()) {
            NkLEventArrayDataSet eventArrayData = (NkLEventArrayDataSet) coreEventData.getData();
            Iterator<NkLEventArray> itr = eventArrayData.eventArray.iterator();
            ArrayList<NkLEventArray> objectAddList = new ArrayList<NkLEventArray>();
            while (itr.hasNext()) {
                NkLEventArray event = itr.next();
                // Only event code 16386 adds candidates, and only when eventParam masked with
                // 0xf8000000 differs from 268435456. For example, 0x10000003 masks to 0x10000000
                // and is dropped.
                if (16386 == event.eventCode) {
                    if ((event.eventParam & 0xf8000000) != 268435456) {
                        objectAddList.add(event);
                    }
                } else if (16389 == event.eventCode) {
                    Integer storageID = (Integer) event.eventParam;
                    // Each event of code 16389 is forwarded at once as NKL_NOTIFY_STORE_REMOVED,
                    // with eventParam boxed as the storage ID.
                    mainThread.executeNotify(NkLEventCode.NKL_NOTIFY_STORE_REMOVED, storageID);
                }
            }

            checkReleaseEvent.setObjectAddList(objectAddList);

            CheckReleaseCommon common = new CheckReleaseCommon();
            // An empty list makes checkObjectAdd return false, so procEnd is true and the
            // procedure ends at once in state 0.
            procEnd = !common.checkObjectAdd(mainThread, checkReleaseEvent);
        }
        if (procEnd) {
            checkReleaseEvent.setState(0);
        }

        return procEnd;
    }
}
