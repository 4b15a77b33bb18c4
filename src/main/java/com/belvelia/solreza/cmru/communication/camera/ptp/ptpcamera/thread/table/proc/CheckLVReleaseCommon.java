/*
 * Release-path counterpart of the live-view event step: it takes the first entry of the object-add
 * list, wraps its single eventParam as the object handle, queues an object-info request and
 * returns false while that reply is pending. With no entries it returns true and, if capture
 * completion was flagged, sets the main thread's state to 5.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewReleaseEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventArray;

import java.util.ArrayList;

class CheckLVReleaseCommon {
    /**
     * イベント共通判定.
     * @param ptpMain           PTP-Main
     * @param chkLvReleaseEvent 状態
     * @return 判定結果.
     */
    public boolean checkEvent(final NkLMainThread ptpMain, final NkLCheckLiveViewReleaseEvent chkLvReleaseEvent) {
        boolean result = false;

        // 転送対象存在チェック
        ArrayList<NkLEventArray> objectList = chkLvReleaseEvent.getObjectAddList();
        boolean isCaptureComplete = chkLvReleaseEvent.getCaptureComplete();

        boolean isExecuteGetObject = false;
        if (0 < objectList.size()) {
            // Each entry here carries one parameter, so unlike the extended-event version there is
            // no count to check, and every removed entry yields a request.
            NkLEventArray eventData = objectList.remove(0);

            NkLObjectHandle handle = new NkLObjectHandle(eventData.eventParam);
            chkLvReleaseEvent.setObjectHandle(handle);

            int transactionId = ptpMain.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO,
                    handle.getHandle(), 0, 0, 0, null);

            chkLvReleaseEvent.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO);
            chkLvReleaseEvent.setTransactionID(transactionId);
            // State 2 is what the callers leave in place when false is returned.
            chkLvReleaseEvent.setState(2);
            isExecuteGetObject = true;
        } else {
            if (isCaptureComplete) {
                ptpMain.setMainState(5);
            }
        }

        if (!isExecuteGetObject) {
            result = true;
        }
        return result;
    }

}
