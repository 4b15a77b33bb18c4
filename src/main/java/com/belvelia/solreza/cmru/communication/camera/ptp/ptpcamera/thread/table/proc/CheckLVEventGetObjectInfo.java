/*
 * Parses an extended event-array reply: each event is examined in order, transfer start and end
 * and store removal are notified at once, capture completion is flagged on the state, and
 * qualifying object events are collected into a new object-add list. That list is stored on the
 * state, and CheckLVEventCommon then requests object info for its first entry. When the reply is
 * not an event-array dataset, nothing is parsed and the step ends with the state at 0.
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

class CheckLVEventGetObjectInfo implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread ptpMain, NkLProcState state, int transactionID, Object data) {
        boolean result = true;

        NkLCoreEventData coreData = (NkLCoreEventData) data;
        NkLCheckLiveViewEvent chkLvEvent = (NkLCheckLiveViewEvent) state;
        int dataType = coreData.getDataType();
        if (NkLCoreConstructs.NKL_DATA_TYPE_EVENT_EX_ARRAY_DATA_SET == dataType) {
            NkLEventExArrayDataSet recvData = (NkLEventExArrayDataSet) coreData.getData();
            Iterator<NkLEventExArray> iterator = recvData.eventArrayEx.iterator();
            ArrayList<NkLEventExArray> objectAddList = new ArrayList<>();

            while (iterator.hasNext()) {
                NkLEventExArray eventData = iterator.next();
                if (-14592 == eventData.eventCode) {
                    ArrayList<Integer> aryParams = eventData.arrayParam;
                    // The second parameter selects the notification: 0x11 gives
                    // NOTIFY_START_TRANSFER, 0x22 gives NOTIFY_END_TRANSFER, and any other value,
                    // or a list shorter than two, is ignored.
                    if (2 <= aryParams.size()) {
                        Integer protocol = aryParams.get(1);
                        if (0x11 == protocol) {
                            // 転送開始
                            ptpMain.executeNotify(NkLEventCode.NOTIFY_START_TRANSFER, null);
                        } else if (0x22 == protocol) {
                            // 転送終了
                            ptpMain.executeNotify(NkLEventCode.NOTIFY_END_TRANSFER, null);
                        }
                    }
                } else if (16386 == eventData.eventCode) {
                    ArrayList<Integer> aryParams = eventData.arrayParam;
                    if (0 < aryParams.size()) {
                        // 上位ビットが 0x10000000 のハンドルは対象外
                        if ((aryParams.get(0) & 0xF8000000) != 0x10000000) {
                            objectAddList.add(eventData);
                        }
                    }
                } else if (16397 == eventData.eventCode) {
                    // Only a flag is set here; CheckLVEventCommon acts on it once the object-add
                    // list is empty.
                    chkLvEvent.setCaptureComplete(true);
                } else if (16389 == eventData.eventCode) {
                    ArrayList<Integer> aryParams = eventData.arrayParam;
                    if (0 < aryParams.size()) {
                        // The first parameter is passed as-is as the payload of
                        // NKL_NOTIFY_STORE_REMOVED.
                        Integer storageID = aryParams.get(0);
                        ptpMain.executeNotify(NkLEventCode.NKL_NOTIFY_STORE_REMOVED, storageID);
                    }
                }
            }
            chkLvEvent.setObjectAddList(objectAddList);

            result = new CheckLVEventCommon().checkEvent(ptpMain, chkLvEvent);
        }
        // result starts true, so a reply of any other data type ends the step immediately.
        if (result) {
            state.setState(0);
        }
        return result;
    }
}
