package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

//-------------------------------------------------------------------------------------------------
/**
 * Live view image processing (with state check)
 * Requests the live view image again
 */
class GetLVImageAndChkReGetLiveViewImage implements NkLEventProc {

    /**
     * Queues the image command again and always returns false, since the sequence continues when
     * the response arrives in state 11.
     */
    @Override
    public boolean proc(final NkLMainThread thread, final NkLProcState state, final int eventCode, final Object data) {
        boolean nextflg = false;

        /* [Re-get Liveview Image]Process */
        // Transmitting the PTP commands to Core Thread
        int tID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE, 0, 0, 0, 0, null);

        // Update the NkLProcStatus
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_LIVE_VIEW_IMAGE);
        // The transaction ID ties the coming response to this request; without it the response in
        // state 11 cannot be matched.
        state.setTransactionID(tID);
        state.setState(11);

        return nextflg;
    }

}
