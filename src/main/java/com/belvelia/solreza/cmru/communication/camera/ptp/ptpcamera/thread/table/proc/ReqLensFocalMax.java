/*
 * Is a step of the NkLChangeZoomRatio flow. It stores the integer value of the previous reply
 * through setLensFocalMin, then queues a read of vendor property 0xD0E4 and waits in state 3.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLChangeZoomRatio;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqLensFocalMax implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        NkLCoreEventData coreEventData = (NkLCoreEventData) tag;
        NkLChangeZoomRatio changeZoomRatioProc = (NkLChangeZoomRatio) state;
        // The stored value becomes the lower bound that ReqPowerZoomByFocalLength checks its
        // computed target against.
        changeZoomRatioProc.setLensFocalMin(NkLProcCommon.convertCoreDataToInt(coreEventData));

        int transID = mainThread.getPTPCore()
                .setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 0xD0E4, 0x00000000, 0x00000000,
                        0x00000000, null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        state.setTransactionID(transID);
        // Returns false afterwards, because the 0xD0E4 reply is still pending.
        state.setState(3);

        return false;
    }

}
