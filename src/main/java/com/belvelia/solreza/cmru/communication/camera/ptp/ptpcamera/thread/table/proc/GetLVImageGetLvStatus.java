package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing
 * Notifies live view power off on the received value, then requests the LV status
 */
class GetLVImageGetLvStatus implements NkLEventProc {

    /**
     * With data null, there is no power-off check and the status is requested anyway. Any value
     * other than 1 notifies power off, and the status is still queued.
     */
    @Override
    public boolean proc(final NkLMainThread thread, final NkLProcState state, final int eventCode, final Object data) {
        NkLCoreEventData coreData = null;
        int convertData = 0;

        if (null != data) {
            coreData = (NkLCoreEventData)data;
            // Core data convert to Int
            convertData = NkLProcCommon.convertCoreDataToInt(coreData);

            // If the value is not 1
            if(convertData != 1){
                // Notify live view power off to Application
                thread.executeNotify(NkLEventCode.NKL_NOTIFY_LIVE_VIEW_POWER_OFF, null);
            }
        }

        // Transmitting the PTP commands to Core Thread
        int tID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 20487, 0, 0, 0, null);

        // Update the NkLProcStatus
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        state.setTransactionID(tID);
        state.setState(5);

        // Returns false because a status response is now awaited in state 5.
        return false;
    }

}
