/*
 * Filters a successful slot-list reply. From the ArrayList in the event data, it keeps only
 * Integer entries equal to 65537 or 131073, in the order they appear. It reports that list under
 * NKL_RES_GET_SLOT_LIST with result code 1. The process state goes back to 0 on every path.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLResponse;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

import java.util.ArrayList;

/**
 * GetSlotList要求が正常に終了した場合に、 <br>
 * PTPカメラ層プロセスの初期状態へ遷移する処理.
 */
class GetSlotListOK implements NkLEventProc {

    @Override
    public boolean proc(
            final NkLMainThread mainThread,
            final NkLProcState procState,
            final int eventCode,
            final Object eventData
    ) {
        final NkLCoreEventData coreEventData = (NkLCoreEventData) eventData;
        // The list is built fresh here. If nothing matches, it is still sent empty with result
        // code 1.
        final ArrayList<Integer> slotList = new ArrayList<>();

        // When the payload is not an ArrayList, no response is sent at all, but the state is still
        // reset below.
        if (coreEventData.getData() instanceof ArrayList) {
            // 対象の2つのストレージIDのみを抽出する.
            for (Object item: (ArrayList<?>) coreEventData.getData()) {
                // Non-Integer entries, including null, fail this check and are skipped.
                if (item instanceof Integer) {
                    final int slot = (Integer) item;
                    // Each match appends a new entry, so a repeated ID appears twice. For example,
                    // [65537, 3, 65537] yields [65537, 65537].
                    if (65537 == slot) {
                        slotList.add(Integer.valueOf(65537));
                    }
                    if (131073 == slot) {
                        slotList.add(Integer.valueOf(131073));
                    }
                }
            }
            // 応答通知
            final NkLPTPCameraIF ptpCameraIF =
                    mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
            // Without an interface, the filtered list is discarded.
            if (ptpCameraIF != null) {
                final NkLResponse response =
                        ptpCameraIF.getResponse();
                response.responseResult(NkLEventCode.NKL_RES_GET_SLOT_LIST,
                        1,
                        slotList
                );
            }
        }
        // PTPカメラ層プロセスの初期状態へ遷移する.
        procState.setState(0);
        return true;
    }
}
