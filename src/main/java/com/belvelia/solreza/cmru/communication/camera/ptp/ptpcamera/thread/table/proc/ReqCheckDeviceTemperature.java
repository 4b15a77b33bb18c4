/*
 * Handles the previous reply as an external DC-in reading. It converts the reply to a flag,
 * notifies when the flag differs from the stored one or on the first check, and stores the flag in
 * the DSC condition. It then requests the device temperature or moves on.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckDeviceInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Turns the previous reply into an external DC-in flag and then queries operation NKL_ID_NCC_GET_DEVICE_TEMPERTURE if the
 * camera supports it.
 */
class ReqCheckDeviceTemperature implements NkLEventProc {
    ReqCheckDeviceTemperature() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The flag stays true only when a reply is present and converts to exactly 1; null or any
        // other value, such as 0 or 2, gives false.
        boolean externalDcIn = true;
        boolean result = false;
        NkLCheckDeviceInfo nkLCheckDeviceInfo = (NkLCheckDeviceInfo) nkLProcState;
        if (param == null || 1 != NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param)) {
            externalDcIn = false;
        }
        // The comparison reads the stored flag before the store below, so the order of notify and
        // then set is what detects a change.
        if (nkLCheckDeviceInfo.isFirstCheck() || externalDcIn != nkLMainThread.getMainData().getDscCondition().getExternalDcIn()) {
            nkLMainThread.executeNotify(NkLEventCode.NKL_NOTIFY_EXTERNAL_DC_IN, externalDcIn);
        }
        nkLMainThread.getMainData().getDscCondition().setExternalDcIn(externalDcIn);
        // Support is checked against the operation list here, while the other checks in this
        // package use the property list.
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_DEVICE_TEMPERTURE)) {
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE, 0, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(3);
        } else {
            // A camera without this support takes the skip path with the same wait code and state
            // 3, and the method returns the result of executeNextProc.
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            nkLProcState.setState(3);
            result = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return result;
    }
}
