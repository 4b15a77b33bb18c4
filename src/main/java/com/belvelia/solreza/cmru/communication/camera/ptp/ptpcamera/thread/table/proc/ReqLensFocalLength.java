/*
 * Is a step of the NkLChangeZoomRatio flow. It takes the integer value of the previous reply,
 * stores it through setLensFocalMax, then queues a read of property 0x5008, the focal length, and
 * waits in state 4.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLChangeZoomRatio;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ReqLensFocalLength implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState state, int procCode, Object tag) {
        // The tag must be the core event data of the previous reply and the state an
        // NkLChangeZoomRatio; any other type fails the cast.
        NkLCoreEventData coreEventData = (NkLCoreEventData) tag;
        NkLChangeZoomRatio changeZoomRatioProc = (NkLChangeZoomRatio) state;
        // The stored value is the upper bound that ReqPowerZoomByFocalLength compares its computed
        // target against.
        changeZoomRatioProc.setLensFocalMax(NkLProcCommon.convertCoreDataToInt(coreEventData));

        // GetDevicePropValue: focal length
        int transID = mainThread.getPTPCore()
                .setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 0x5008, 0x00000000,
                        0x00000000, 0x00000000, null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        state.setTransactionID(transID);
        state.setState(4);

        return false;
    }

}
