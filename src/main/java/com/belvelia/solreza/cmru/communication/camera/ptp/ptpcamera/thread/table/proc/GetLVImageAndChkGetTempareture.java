/*
 * Stores the integer from the previous reply as the live-view shutter speed. It then requests the
 * device temperature and sets state 7, if the camera lists that operation as supported. When
 * unsupported, temperature is set to 0 and the state-7 step runs at once, with its result
 * returned. Otherwise false is returned to wait for the reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkGetTempareture implements NkLEventProc {
    GetLVImageAndChkGetTempareture() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventId, Object param) {
        boolean result = false;
        // Shutter speed stays unchanged when no reply data arrives. It then keeps whatever an
        // earlier step stored, such as the fixed value written when the shutter-speed property is
        // unsupported.
        if (param != null) {
            int convertCoreDataToInt = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param);
            nkLMainThread.getMainData().getLiveViewStatus().setShutterSpeed(convertCoreDataToInt);
        }
        if (NkLProcCommon.checkSupportOpereation(nkLMainThread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_DEVICE_TEMPERTURE)) {
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE, 0, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(7);
        } else {
            // Temperature is set to 0 so the status copied later does not carry a reading from an
            // earlier pass.
            nkLMainThread.getMainData().getLiveViewStatus().setDeviceTemperature(0);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            nkLProcState.setState(7);
            result = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return result;
    }
}
