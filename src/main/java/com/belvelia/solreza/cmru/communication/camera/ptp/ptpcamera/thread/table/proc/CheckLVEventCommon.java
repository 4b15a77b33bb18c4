/*
 * Advances the live-view event check by one object: it takes the first entry of the state's
 * object-add list, stores its handle and queues an object-info request, returning false while that
 * reply is pending. With the list empty it returns true and, if capture completion was flagged,
 * sets the main thread's state to 5; callers reset their state to 0 only on true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckLiveViewEvent;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLEventExArray;

import java.util.ArrayList;

class CheckLVEventCommon {
    /**
     * イベント共通判定.
     * @param ptpMain    PTP-Main
     * @param chkLvEvent 状態
     * @return 判定結果.
     */
    public boolean checkEvent(final NkLMainThread ptpMain, final NkLCheckLiveViewEvent chkLvEvent) {
        boolean result = false;

        // 転送対象存在チェック
        ArrayList<NkLEventExArray> objectList = chkLvEvent.getObjectAddList();
        boolean isCaptureComplete = chkLvEvent.getCaptureComplete();

        boolean isExecuteGetObject = false;
        if (0 < objectList.size()) {
            // remove(0) consumes the entry, so each call handles at most one object and repeated
            // calls walk the list in arrival order.
            NkLEventExArray eventData = objectList.remove(0);
            ArrayList<Integer> aryParams = eventData.arrayParam;
            // An entry with no parameters is dropped without a request, and the method returns
            // true without checking capture completion, even if later entries remain.
            if (0 < aryParams.size()) {
                // オブジェクトハンドルを取得
                Integer objectHandle = aryParams.get(0);

                NkLObjectHandle handle = new NkLObjectHandle(objectHandle);
                chkLvEvent.setObjectHandle(handle);

                // NKL_ID_GET_OBJECT_INFO is sent with the handle as its only parameter.
                int transactionId = ptpMain.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO,
                        handle.getHandle(), 0, 0, 0, null);

                chkLvEvent.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO);
                chkLvEvent.setTransactionID(transactionId);
                chkLvEvent.setState(2);
                isExecuteGetObject = true;
            }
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
