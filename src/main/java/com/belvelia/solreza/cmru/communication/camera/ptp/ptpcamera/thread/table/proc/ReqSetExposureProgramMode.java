/*
 * Records the current exposure mode from the previous reply, when one exists, through
 * NkLProcCommon.setPrevCameraMode. When property 0x500E is supported, it then sets the camera to
 * program mode 2. Both paths move to state 5; the unsupported path skips the camera and runs the
 * next step at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqSetExposureProgramMode implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        boolean procResult = false;

        NkLCoreEventData coreEventData = (NkLCoreEventData) tag;
        // A null tag means there is no prior reply, so the previous mode is left as it was.
        if (coreEventData != null) {
            NkLProcCommon.setPrevCameraMode(NkLProcCommon.convertCoreDataToInt(coreEventData));
        }

        if (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) 0x500E)) {
            // SetDevicePropValue: exposure program mode = 2
            int transID = mainThread.getPTPCore()
                    .setCommandQueue(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE, 0x500E, 0x00000000,
                            0x00000000, 0x00000004, 2);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_SET_DEVICE_PROP_VALUE);
            state.setTransactionID(transID);
            state.setState(5);
        } else {
            // No command is queued here, so the transaction ID is not updated. The return value is
            // whatever executeNextProc reports for the state set just before it.
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            state.setState(5);

            procResult = NkLProcCommon.executeNextProc(mainThread, state);
        }

        return procResult;
    }

}
