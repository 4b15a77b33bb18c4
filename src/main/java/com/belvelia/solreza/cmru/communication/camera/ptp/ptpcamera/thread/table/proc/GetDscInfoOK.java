/*
 * Finishes a device-info request. It stores the last reply as the release mode, reports result
 * code 1 with the device-info object, and resets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetDscInfoOK implements NkLEventProc {
    GetDscInfoOK() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // The cast requires the state object to be an NkLGetDscInfo, whose device-info object
        // holds the gathered values.
        NkLGetDscInfo nkLGetDscInfo = (NkLGetDscInfo) nkLProcState;
        // With a null param, the release mode keeps whatever value it already had.
        if (param != null) {
            nkLGetDscInfo.getDscInfo().setReleaseMode(NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param));
        }
        NkLPTPCameraIF ptpCameraIF = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            // Result code 1 comes with the same device-info object, while the failure handlers
            // send null.
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_GET_DSC_INFO, 1, nkLGetDscInfo.getDscInfo());
        }
        // State 0 ends the request, and the method returns true as the other finishing handlers
        // do.
        nkLProcState.setState(0);
        return true;
    }
}
