/*
 * Handles an error reply during a device-info request. Any error is reported to the interface and
 * ends the request with state 0. The one exception is a property-not-supported reply while the
 * state is 2: that is absorbed, slot2imageSaveMode is set to 0, property 53504 is requested, and
 * the state moves to 3.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetDscInfoErr implements NkLEventProc {
    GetDscInfoErr() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // A property-not-supported reply in state 2 is not fatal: default the value and go on to the next property.
        if (NkLCoreConstructs.NKL_ID_DEVICE_PROP_NOT_SUPPORTED != ((NkLCoreEventData) param).getResponseCode() || 2 != nkLProcState.getState()) {
            // Fatal path, taken either for any response code other than not-supported or for a
            // not-supported reply in any state other than 2.
            NkLPTPCameraIF ptpCameraIF = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
            if (ptpCameraIF != null) {
                // The camera's response is turned into the result code by
                // NkLProcCommon.convertResponse, and no data is sent.
                ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_GET_DSC_INFO, NkLProcCommon.convertResponse((NkLCoreEventData) param), null);
            }
            nkLProcState.setState(0);
            return true;
        }
        ((NkLGetDscInfo) nkLProcState).getDscInfo().setSlot2imageSaveMode(0);
        // The default of 0 is written before the next request goes out, so the value holds even if
        // that request fails later.
        int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53504, 0, 0, 0, null);
        // The wait code and transaction ID must match the queued command so that its reply is
        // routed back to this state.
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        nkLProcState.setTransactionID(commandQueue);
        nkLProcState.setState(3);
        // Returns false on the recovery path, and true only on the path that ends the request.
        return false;
    }
}
