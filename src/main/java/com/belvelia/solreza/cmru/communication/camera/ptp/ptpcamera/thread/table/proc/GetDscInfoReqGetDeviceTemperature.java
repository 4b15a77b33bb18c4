/*
 * Stores the external-power flag from the previous reply, then asks for the device temperature. If
 * the camera supports that operation, the command is queued and the handler waits in state 3.
 * Otherwise the temperature is set to 0 and the next step runs directly.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscCondition;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetDscInfoReqGetDeviceTemperature implements NkLEventProc {
    GetDscInfoReqGetDeviceTemperature() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // Starts as true; only a reply value of exactly 1 keeps it true, so for example 0 or 2
        // both give false.
        boolean externalDcIn = true;
        NkLGetDscCondition nkLGetDscCondition = (NkLGetDscCondition) nkLProcState;
        // When param is null, the flag is not written at all and keeps its earlier value.
        if (param != null) {
            if (1 != NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param)) {
                externalDcIn = false;
            }
            nkLGetDscCondition.getDscCondition().setExternalDcIn(externalDcIn);
        }
        // This checks operation support rather than property support.
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_DEVICE_TEMPERTURE)) {
            // The operation takes no parameters, so all four parameter slots are 0.
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE, 0, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(3);
            return false;
        }
        // A temperature of 0 stands in when the operation is missing, and GetDscConditionOK sends
        // it on if no later reply replaces it.
        nkLGetDscCondition.getDscCondition().setDscTemperature(0);
        // This sets the same wait code and state as the queued path, so executeNextProc goes on as
        // if a reply had arrived.
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
        nkLProcState.setState(3);
        return NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
    }
}
