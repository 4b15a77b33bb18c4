/*
 * Ends a release request on an error path. It converts the core event data to an int result code
 * and reports it with NKL_RES_EXECUTE_RELEASE to the camera interface bound to the state. It then
 * resets the sub-state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class BulbProhibitionConditionErr implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread theThread, NkLProcState theState, int theID, Object theData) {
        // theData must be an NkLCoreEventData, or the cast throws ClassCastException before
        // anything is reported or reset.
        int aResultCode = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData)theData);

        NkLPTPCameraIF aCameraIF = theThread.getPtpCameraIF(theState.getPtpCameraIFID());
        if (aCameraIF != null) {
            // The fixed code 101 goes out with the converted result code as the extra data. With
            // no camera interface, nothing is sent.
            aCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_EXECUTE_RELEASE, 101, aResultCode);
        }
        theState.setState(0);
        // Returns false. Other handlers here that end with sub-state 0 return true.
        return false;
    }
}
