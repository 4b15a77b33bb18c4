/*
 * Starts a device-info check by marking whether this is the first check. It then reads property
 * 20481, or skips straight to the next step when the camera does not list that property as
 * supported.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLCheckDeviceInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqCheckBatteryLevel implements NkLEventProc {
    ReqCheckBatteryLevel() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        boolean result = false;
        NkLCheckDeviceInfo nkLCheckDeviceInfo = (NkLCheckDeviceInfo) nkLProcState;
        // A stored battery level of 0 is taken as a first check, and ReqCheckExternalDc_In and
        // ReqCheckDeviceTemperature read the resulting flag to force their notifications.
        if (nkLMainThread.getMainData().getDscCondition().getBatteryRemaining() == 0) {
            nkLCheckDeviceInfo.setFirstCheck(true);
        } else {
            nkLCheckDeviceInfo.setFirstCheck(false);
        }
        if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) 20481)) {
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 20481, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(1);
        } else {
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setState(1);
            result = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return result;
    }
}
