/*
 * Starts a device-ready step of live view image acquisition: it records the current time on the
 * live view state, queues a DeviceReady command to the core thread, and leaves the state machine
 * in state 10 waiting for that command's response.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing
 * Saves the start time and sends the DeviceReady command
 */
class GetLVImageDeviceReady implements NkLEventProc {

    @Override
    public boolean proc(final NkLMainThread thread, final NkLProcState state, final int eventCode, final Object data) {
        // Start time save
        NkLGetLiveViewImage stateData = (NkLGetLiveViewImage)state;
        // GetLVImageCheckDeviceReady subtracts this time from the clock to decide whether
        // DeviceBusy replies are still within its 5000 ms window, so it must be stored before the
        // command is sent.
        stateData.setStartTime(System.currentTimeMillis());

        // Transmitting the PTP commands to Core Thread
        int tID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_DEVICE_READY, 0, 0, 0, 0, null);

        // Update the NkLProcStatus
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_DEVICE_READY);
        state.setTransactionID(tID);
        state.setState(10);

        return false;
    }

}
