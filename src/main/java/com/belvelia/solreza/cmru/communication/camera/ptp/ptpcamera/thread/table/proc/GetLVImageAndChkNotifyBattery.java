/*
 * Reads from the previous reply whether external DC power is present. It notifies listeners with
 * NKL_NOTIFY_EXTERNAL_DC_IN on the first check, or whenever the value differs from the one held in
 * the DSC condition, and stores it. It then requests the device temperature with state 4. When
 * that operation is unsupported, it sets state 4 and runs that step at once. The state object must
 * be an NkLGetLiveViewImageAndCheckFocus, since it is cast to one to read the first-check flag.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetLiveViewImageAndCheckFocus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkNotifyBattery implements NkLEventProc {
    GetLVImageAndChkNotifyBattery() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventId, Object param) {
        boolean result = false;
        NkLGetLiveViewImageAndCheckFocus nkLGetLiveViewImageAndCheckFocus = (NkLGetLiveViewImageAndCheckFocus) nkLProcState;
        boolean externalDcIn = false;
        // Any nonzero value counts as DC in; a null param or 0 gives false.
        if (param != null) {
            int convertCoreDataToInt = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param);
            if (convertCoreDataToInt != 0) {
                externalDcIn = true;
            }
        }
        // The notify comes before the store, so the comparison uses the old value. For example,
        // stored true and a reply of 0 gives false, which differs, so false is sent and then
        // stored.
        if (nkLGetLiveViewImageAndCheckFocus.isFirstCheck() || externalDcIn != nkLMainThread.getMainData().getDscCondition().getExternalDcIn()) {
            nkLMainThread.executeNotify(NkLEventCode.NKL_NOTIFY_EXTERNAL_DC_IN, externalDcIn);
            nkLMainThread.getMainData().getDscCondition().setExternalDcIn(externalDcIn);
        }
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_DEVICE_TEMPERTURE)) {
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE, 0, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(4);
        } else {
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            nkLProcState.setState(4);
            result = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return result;
    }
}
