/*
 * Handles the previous reply as a battery level. It notifies when the level changed or on the
 * first check, and stores the level in the DSC condition. It then reads property 53505, or skips
 * on to the next step when that property is not supported.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckDeviceInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqCheckExternalDc_In implements NkLEventProc {
    ReqCheckExternalDc_In() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean result = false;
        NkLCheckDeviceInfo nkLCheckDeviceInfo = (NkLCheckDeviceInfo) nkLProcState;
        // A null reply is treated as a level of 100 instead of leaving the stored value in place.
        int batteryRemaining = 100;
        if (param != null) {
            batteryRemaining = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param);
        }
        // The check runs before the store below. For example, a stored 80 and a reply of 75 notify
        // 75, while a second 75 stays silent unless this is the first check.
        if (nkLCheckDeviceInfo.isFirstCheck() || batteryRemaining != nkLMainThread.getMainData().getDscCondition().getBatteryRemaining()) {
            nkLMainThread.executeNotify(NkLEventCode.NKL_NOTIFY_BATTERY_REMAINING, batteryRemaining);
        }
        nkLMainThread.getMainData().getDscCondition().setBatteryRemaining(batteryRemaining);
        // Read as a signed 16-bit value, -12031 has the same bits as 53505, which is the property
        // queued below.
        if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) -12031)) {
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53505, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(2);
        } else {
            // The skip path keeps the same wait code and state 2, and it returns the result of
            // executeNextProc instead of false.
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setState(2);
            result = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return result;
    }
}
