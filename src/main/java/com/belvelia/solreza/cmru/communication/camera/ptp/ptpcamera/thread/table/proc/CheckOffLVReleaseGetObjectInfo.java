/*
 * Handles the NKL_ID_GET_EVENT reply in the no-live-view release check. It scans the returned
 * event array, gathering object-add candidates, flagging capture completion and forwarding
 * store-removed notices. It then stores the candidate list in the shared check state and lets
 * CheckOffLVReleaseCommon decide whether the procedure ends. An ended procedure is reset to state
 * 0.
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

class CheckOffLVReleaseGetObjectInfo implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object eventData) {
        NkLCoreEventData coreEventData = (NkLCoreEventData)eventData;
        // The state passed in must be a NkLCheckLiveViewReleaseEvent, or this cast throws
        // ClassCastException.
        NkLCheckLiveViewReleaseEvent checkEvent = (NkLCheckLiveViewReleaseEvent)procState;
        boolean procEnd = true;

        // Only data type NKL_DATA_TYPE_EVENT_ARRAY_DATA_SET carries an event array. Any other reply
        // skips the loop, so procEnd stays true and the procedure ends.
        if (NkLCoreConstructs.NKL_DATA_TYPE_EVENT_ARRAY_DATA_SET == coreEventData.getDataType()) {
            NkLEventArrayDataSet eventArrayData = (NkLEventArrayDataSet)coreEventData.getData();
            Iterator<NkLEventArray> itr = eventArrayData.eventArray.iterator();
            ArrayList<NkLEventArray> objectAddList = new ArrayList<NkLEventArray>();
            while (itr.hasNext()) {
                NkLEventArray event = itr.next();
                if (16386 == event.eventCode) {
                    // Skips an event whose eventParam masked with 0xf8000000 equals 268435456. For
                    // example, 0x10000005 masks to 0x10000000 and is skipped, while 0x00010001
                    // masks to 0 and is kept.
                    if ((event.eventParam & 0xf8000000) != 268435456) {
                        objectAddList.add(event);
                    }
                } else if (16397 == event.eventCode) {
                    checkEvent.setCaptureComplete(true);
                }else if (16389 == event.eventCode) {
                    // The int parameter is boxed and sent as the payload of
                    // NKL_NOTIFY_STORE_REMOVED.
                    Integer storageID = (Integer)event.eventParam;
                    mainThread.executeNotify(NkLEventCode.NKL_NOTIFY_STORE_REMOVED, storageID);
                }
            }
            checkEvent.setObjectAddList(objectAddList);
            CheckOffLVReleaseCommon common = new CheckOffLVReleaseCommon();
            // The candidate list must be set before this call, and its result becomes procEnd.
            procEnd = common.checkEvent(mainThread, checkEvent);
        }

        if (procEnd) {
            procState.setState(0);
        }
        return procEnd;
    }
}
