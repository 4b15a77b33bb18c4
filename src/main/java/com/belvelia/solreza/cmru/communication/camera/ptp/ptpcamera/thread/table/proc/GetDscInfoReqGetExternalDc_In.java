/*
 * Stores the battery level from the previous reply, then asks for the external-power property. If
 * it is supported, property 53505 is queued and the handler waits in state 2. Otherwise external
 * power is set to false and the chain goes on at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscCondition;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetDscInfoReqGetExternalDc_In implements NkLEventProc {
    GetDscInfoReqGetExternalDc_In() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The cast requires the state object to be an NkLGetDscCondition.
        NkLGetDscCondition nkLGetDscCondition = (NkLGetDscCondition) nkLProcState;
        if (param != null) {
            // The reply value is stored as it is, and a null param leaves the earlier battery
            // value, for example the 100 default.
            nkLGetDscCondition.getDscCondition().setBatteryRemaining(NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param));
        }
        // As a short, -12031 has the same 16-bit pattern as 53505, since 65536 - 12031 = 53505. So
        // the check and the request refer to one property code.
        if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) -12031)) {
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53505, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(2);
            return false;
        }
        // When the property is missing, external power is reported as false, the opposite of the
        // default of true in GetDscInfoReqGetDeviceTemperature.
        nkLGetDscCondition.getDscCondition().setExternalDcIn(false);
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        nkLProcState.setState(2);
        // Same wait code and state as the queued path, so the next step is chosen the same way.
        return NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
    }
}
