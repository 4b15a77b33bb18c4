/*
 * Starts a timed capture step. It records the request time in the main data, queues
 * NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA through the PTP core, and stores the wait code and
 * transaction ID in the state before moving to sub-state 4.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class BulbReqInitiateCaptureRecInMedia implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread theThread, NkLProcState theState, int theID, Object theData)
    {
        // The time is taken before the command is queued, so the stored start time never falls
        // after the request.
        long aRequestTime = System.currentTimeMillis();

        NkLMainData aMainData = theThread.getMainData();
        // If there is no main data, the start time is not stored, but the command is still queued.
        if (aMainData != null) {
            aMainData.setStartBulbCurrentTimeMillis(aRequestTime);
        }

        // Passes -1 as the second argument with zeros and no payload. The returned transaction ID
        // is stored in the state for the step that handles the reply.
        int aTransactionID = theThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA, -1, 0, 0, 0, null);
        theState.setWaitEventCode(NkLCoreConstructs.NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA);
        theState.setTransactionID(aTransactionID);
        theState.setState(4);
        return false;
    }
}
