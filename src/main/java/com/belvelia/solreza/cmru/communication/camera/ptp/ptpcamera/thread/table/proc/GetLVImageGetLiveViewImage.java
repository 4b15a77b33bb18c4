/*
 * Starts one live view frame cycle. It may replace the stored camera condition, updates the frame
 * counter that the modulo tests in GetLVImageCommon read (every 5th, 15th and 100th frame), queues
 * a GetLiveViewImage command, and waits in state 1 for its response.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLDscCondition;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing
 * Requests the live view image
 */
class GetLVImageGetLiveViewImage implements NkLEventProc {

    @Override
    public boolean proc(final NkLMainThread thread, final NkLProcState state, final int eventCode, final Object data) {

        // data is optional. When present, it must be a Boolean, because the cast unboxes it and
        // any other type throws ClassCastException.
        if (null != data){
            // Check Input Parameter(First Check)
            boolean bFirstCheck = (boolean)data;
            if (bFirstCheck) {
                // When the first-check flag is true, the stored condition is replaced by a new
                // NkLDscCondition before the frame counter changes.
                thread.getMainData().setDscCondition(new NkLDscCondition());
            }
        }

        // LiveView Number updated
        thread.getMainData().updateLiveViewFrameNum();

        // Transmitting the PTP commands to Core Thread
        int tID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE, 0, 0, 0, 0, null);

        // Update the NkLProcStatus
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE);
        state.setTransactionID(tID);
        state.setState(1);

        return false;
    }

}
