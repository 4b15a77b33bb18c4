/*
 * Reads the reply to the NKL_ID_GET_EVENT_EX request in the live-view event check. Each extended
 * entry is sorted by event code into transfer notifies, queued added objects, a capture-complete
 * flag or a store-removed notify; entries with too few parameters are skipped. The gathered
 * objects become the state's object-add list, and CheckOffLVEventCommon.checkEvent picks the next
 * step, whose result sets the end flag. A reply of another data type skips parsing, so the state
 * just resets to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventExArray;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventExArrayDataSet;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Parses the extended event list (data type NKL_DATA_TYPE_EVENT_EX_ARRAY_DATA_SET), sends transfer
 * and removal notifications, and queues added objects.
 */
class CheckOffLVEventGetObjectInfo implements NkLEventProc {
    CheckOffLVEventGetObjectInfo() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread hThread, NkLProcState hProcState, int nowState, Object param) {
        // Both casts assume an NkLCoreEventData parameter and an NkLCheckLiveViewEvent state;
        // other types throw ClassCastException.
        NkLCoreEventData hCoreEvent = (NkLCoreEventData) param;
        boolean endFlag = true;
        NkLCheckLiveViewEvent hLVEvent = (NkLCheckLiveViewEvent) hProcState;
        if (NkLCoreConstructs.NKL_DATA_TYPE_EVENT_EX_ARRAY_DATA_SET == hCoreEvent.getDataType()) {
            Iterator<NkLEventExArray> it = ((NkLEventExArrayDataSet) hCoreEvent.getData()).eventArrayEx.iterator();
            ArrayList<NkLEventExArray> arrayList = new ArrayList<>();
            while (it.hasNext()) {
                NkLEventExArray hEventArray = it.next();
                int i = hEventArray.eventCode;
                if (-14592 == i) {
                    ArrayList<Integer> params = hEventArray.arrayParam;
                    // Code -14592 needs at least two parameters, and the second one selects the
                    // notify: 17 starts a transfer, 34 ends one, and any other value sends
                    // nothing.
                    if (2 <= params.size()) {
                        int transNo = params.get(1).intValue();
                        if (17 == transNo) {
                            hThread.executeNotify(NkLEventCode.NOTIFY_START_TRANSFER, null);
                        } else if (34 == transNo) {
                            hThread.executeNotify(NkLEventCode.NOTIFY_END_TRANSFER, null);
                        }
                    }
                } else if (16386 == i) {
                    ArrayList<Integer> params2 = hEventArray.arrayParam;
                    if (params2.size() > 0) {
                        int tempData = params2.get(0).intValue();
                        // Only the first parameter is tested, with its top five bits kept:
                        // 268435461 masks to 268435456 and is left out, while 5 masks to 0 and is
                        // queued.
                        if ((tempData & -134217728) != 268435456) {
                            // The whole entry is queued; checkEvent later reads its first
                            // parameter as the object handle.
                            arrayList.add(hEventArray);
                        }
                    }
                } else if (16397 == i) {
                    // The flag is only ever set to true here, never cleared.
                    hLVEvent.setCaptureComplete(true);
                } else if (16389 == i) {
                    ArrayList<Integer> params3 = hEventArray.arrayParam;
                    if (params3.size() > 0) {
                        // The first parameter is passed on as the boxed Integer.
                        hThread.executeNotify(NkLEventCode.NKL_NOTIFY_STORE_REMOVED, params3.get(0));
                    }
                }
            }
            hLVEvent.setObjectAddList(arrayList);
            endFlag = new CheckOffLVEventCommon().checkEvent(hThread, hLVEvent);
        }
        if (endFlag) {
            hProcState.setState(0);
        }
        return endFlag;
    }
}
