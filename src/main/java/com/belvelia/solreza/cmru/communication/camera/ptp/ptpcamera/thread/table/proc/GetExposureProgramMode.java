/*
 * Checks the previous reply during live-view start, then asks for the exposure program mode. A
 * nonzero reply value ends the step at once: it is reported with code 101 and the method returns
 * true. A zero or missing value leads to one of two properties, tried in a fixed order, or to a
 * default mode of 1 when neither is supported.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLStartLiveView;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetExposureProgramMode implements NkLEventProc {
    GetExposureProgramMode() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // A null param is treated the same as a reply value of 0, so the property request goes
        // ahead.
        int convertCoreDataToInt;
        if (param != null) {
            convertCoreDataToInt = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData) param);
        } else {
            convertCoreDataToInt = 0;
        }
        // Any nonzero value is sent as the payload with code 101, and the state is not changed on
        // this path.
        if (convertCoreDataToInt != 0) {
            NkLPTPCameraIF ptpCameraIF = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
            if (ptpCameraIF != null) {
                ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_START_LIVE_VIEW, 101, convertCoreDataToInt);
            }
            return true;
        } else if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) -4095)) {
            int commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 61441, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue);
            nkLProcState.setState(4);
            return false;
        } else if (NkLProcCommon.checkSupportProperty(nkLMainThread.getMainData(), (short) 20494)) {
            int commandQueue2 = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 20494, 0, 0, 0, null);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setTransactionID(commandQueue2);
            nkLProcState.setState(5);
            return false;
        } else {
            ((NkLStartLiveView) nkLProcState).setExposureProgramMode(1);
            nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            nkLProcState.setState(5);
            return NkLProcCommon.executeNextProc(nkLMainThread, nkLProcState);
        }
    }
}
