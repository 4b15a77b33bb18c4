/*
 * Finishes a device-condition request. It stores the last reply as the temperature, reports result
 * code 1 with the filled condition object, and resets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscCondition;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetDscConditionOK implements NkLEventProc {
    GetDscConditionOK() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The cast requires the state object to be an NkLGetDscCondition, because the collected
        // values live in its condition object.
        NkLGetDscCondition nkLGetDscCondition = (NkLGetDscCondition) nkLProcState;
        // When param is null, the temperature keeps its earlier value, such as the 0 set by
        // GetDscInfoReqGetDeviceTemperature when the operation is not supported.
        if (param != null) {
            nkLGetDscCondition.getDscCondition().setDscTemperature(NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param));
        }
        NkLPTPCameraIF ptpCameraIF = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            // The same condition object that the earlier steps filled is handed over as the
            // payload, rather than a copy.
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_GET_DSC_CONDITION, 1, nkLGetDscCondition.getDscCondition());
        }
        nkLProcState.setState(0);
        return true;
    }
}
