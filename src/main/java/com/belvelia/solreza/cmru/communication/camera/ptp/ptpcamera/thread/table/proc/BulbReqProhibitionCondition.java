/*
 * Handles the reply to an earlier step of a release request. With response code 2 it continues by
 * queuing a device-property read. With any other code it ends the request by reporting the
 * converted response with NKL_RES_EXECUTE_RELEASE and resetting the sub-state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class BulbReqProhibitionCondition implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread theThread, NkLProcState theState, int theID, Object theData)
    {
        boolean aRet = false;
        // theData is cast to NkLCoreEventData without a check. Only response code 2 continues; any
        // other value, for example 3, takes the else branch and ends the request.
        if (((NkLCoreEventData)theData).getResponseCode() == 2) {
            // The command is queued with the second argument 53668, and the handler waits for NKL_ID_GET_DEVICE_PROP_VALUE
            // in sub-state 4.
            int aTransactionID = theThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE, 53668, 0, 0, 0, null);
            theState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            theState.setTransactionID(aTransactionID);
            theState.setState(4);
        } else {
            // A null camera interface skips the report, but the sub-state is still reset to 0.
            NkLPTPCameraIF aCameraIF = theThread.getPtpCameraIF(theState.getPtpCameraIFID());
            if (aCameraIF != null) {
                aCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_EXECUTE_RELEASE, NkLProcCommon.convertResponse((NkLCoreEventData)theData), null);
            }
            theState.setState(0);
            // Only this ending branch returns true; the branch that queues a command returns
            // false.
            aRet = true;
        }
        return aRet;
    }
}
