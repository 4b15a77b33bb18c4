/*
 * Reads the battery level from the previous reply, using 100 when none arrived. It sends
 * NKL_NOTIFY_BATTERY_REMAINING on the first check or when the level differs from the stored one,
 * then stores it. Next it requests a device property and sets state 3. When the property is
 * unsupported, it sets state 3 and runs that step at once. A queued request returns false to wait;
 * the direct path returns the next step's result.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetLiveViewImageAndCheckFocus;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkNotifyBatteryLevel implements NkLEventProc {
    GetLVImageAndChkNotifyBatteryLevel() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventId, Object param) {
        boolean result = false;
        NkLGetLiveViewImageAndCheckFocus nkLGetLiveViewImageAndCheckFocus = (NkLGetLiveViewImageAndCheckFocus) nkLProcState;
        // 100 is used when param is null, so a missing reply reports a full level. It still
        // triggers a notification if the stored level was lower.
        int batteryLevel = 100;
        if (param != null) {
            batteryLevel = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param);
        }
        if (nkLGetLiveViewImageAndCheckFocus.isFirstCheck() || batteryLevel != nkLMainThread.getMainData().getDscCondition().getBatteryRemaining()) {
            nkLMainThread.executeNotify(NkLEventCode.NKL_NOTIFY_BATTERY_REMAINING, batteryLevel);
            nkLMainThread.getMainData().getDscCondition().setBatteryRemaining(batteryLevel);
        }
        // -12031 read unsigned is 53505 (-12031 + 65536), the code the request sends.
        if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) -12031)) {
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53505, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(3);
        } else {
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setState(3);
            result = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return result;
    }
}
