/*
 * Queues a GetDevicePropValue request for property code 53668 on the core thread. It records the
 * transaction ID and expected event code so that, in state 12, the reply can be matched to this
 * request.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing
 * Requests the live view condition property value
 */
class GetLVImageGetLVCondition implements NkLEventProc {

    @Override
    public boolean proc(final NkLMainThread thread, final NkLProcState state, final int eventCode, final Object data) {
        // Transmitting the PTP commands to Core Thread
        int tID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53668, 0, 0, 0, null);

        // Update the NkLProcStatus
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        state.setTransactionID(tID);
        state.setState(12);

        // Returns false because the sequence stays open while the reply for the recorded
        // transaction is awaited.
        return false;
    }

}
