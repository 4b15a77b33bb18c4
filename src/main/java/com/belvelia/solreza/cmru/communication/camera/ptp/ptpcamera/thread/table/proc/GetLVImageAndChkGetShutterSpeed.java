/*
 * Stores the integer from the previous reply as the live-view F number. It then asks the camera
 * for the next device property. When that property is unsupported, it writes a fixed shutter speed
 * and runs the next step at once instead. It returns false while a reply is awaited.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkGetShutterSpeed implements NkLEventProc {
    GetLVImageAndChkGetShutterSpeed() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventId, Object param) {
        NkLCoreEventData nkLCoreEventData = (NkLCoreEventData) param;
        int convertCoreDataToInt = NkLProcCommon.convertCoreDataToInt(nkLCoreEventData);
        boolean result = false;
        nkLMainThread.getMainData().getLiveViewStatus().setFNumber(convertCoreDataToInt);
        // -12032 as a short reads as 53504 unsigned (-12032 + 65536), so the support check and the
        // queued request name the same property code.
        if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) -12032)) {
            // The number that setCommandQueue returns is kept as the transaction ID, together with
            // the wait code and state 6.
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53504, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(6);
        } else {
            // No request goes out here, so shutter speed gets the fixed value 65537 and the
            // transaction ID is left as it was. executeNextProc then runs the state-6 step
            // directly, and its result is returned.
            nkLMainThread.getMainData().getLiveViewStatus().setShutterSpeed(65537);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setState(6);
            result = NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
        return result;
    }
}
