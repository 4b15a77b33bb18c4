/*
 * Scans the event list returned by the camera's event query and reacts to three event codes. Code
 * -14592 with at least two parameters raises a transfer start or end notification, code 16389
 * raises NKL_NOTIFY_STORE_REMOVED, and code 16386 events are collected as pending added objects.
 * The collected list is stored on the state. CheckEventCommon then either requests info for the
 * first entry, keeping the check alive, or the check ends in state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventExArray;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventExArrayDataSet;

import java.util.ArrayList;
import java.util.Iterator;

class CheckEventGetObjectInfo implements NkLEventProc {
    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread thread, NkLProcState state, int eventType, Object param) {
        NkLCoreEventData data = (NkLCoreEventData) param;
        NkLCheckEvent p = (NkLCheckEvent) state;
        boolean isEnd = true;
        // Data of any type other than NKL_DATA_TYPE_EVENT_EX_ARRAY_DATA_SET ends the check straight
        // away.
        if (NkLCoreConstructs.NKL_DATA_TYPE_EVENT_EX_ARRAY_DATA_SET == data.getDataType()) {
            Iterator<NkLEventExArray> itr = ((NkLEventExArrayDataSet) data.getData()).eventArrayEx.iterator();
            ArrayList<NkLEventExArray> list = new ArrayList<>();
            while (itr.hasNext()) {
                NkLEventExArray event = itr.next();
                // A second parameter of 17 maps to NOTIFY_START_TRANSFER and 34 to
                // NOTIFY_END_TRANSFER; any other value, or fewer than two parameters, sends
                // nothing.
                if (-14592 == event.eventCode) {
                    ArrayList<Integer> array = event.arrayParam;
                    if (2 <= array.size()) {
                        Integer eventData = array.get(1);
                        if (17 == eventData.intValue()) {
                            thread.executeNotify(NkLEventCode.NOTIFY_START_TRANSFER, null);
                        } else if (34 == eventData.intValue()) {
                            thread.executeNotify(NkLEventCode.NOTIFY_END_TRANSFER, null);
                        }
                    }
                } else if (16386 == event.eventCode) {
                    ArrayList<Integer> array2 = event.arrayParam;
                    if (array2.size() > 0) {
                        int objectHandle = array2.get(0).intValue();
                        // Handles whose bits under mask 0xf8000000 equal 268435456 are skipped:
                        // 0x10000005 masks to 0x10000000, which is 268435456, and is dropped,
                        // while 0x00000005 masks to 0 and is kept.
                        if ((objectHandle & 0xf8000000) != 268435456) {
                            list.add(event);
                        }
                    }
                } else if (16389 == event.eventCode) {
                    ArrayList<Integer> array3 = event.arrayParam;
                    if (array3.size() > 0) {
                        // The first parameter is passed boxed as the notification payload; an
                        // event with no parameters is ignored.
                        thread.executeNotify(NkLEventCode.NKL_NOTIFY_STORE_REMOVED, array3.get(0));
                    }
                }
            }
            // The collected list, possibly empty, is handed to the state before checkObjectAdd
            // reads from it through getObjectAddList.
            p.setObjectAddList(list);
            if (new CheckEventCommon().checkObjectAdd(thread, p)) {
                isEnd = false;
            }
        }
        if (isEnd) {
            p.setState(0);
        }
        return isEnd;
    }
}
