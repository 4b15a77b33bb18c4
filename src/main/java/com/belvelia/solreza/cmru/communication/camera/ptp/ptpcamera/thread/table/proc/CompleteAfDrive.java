/*
 * Sets main state 5 and lets ExecuteReleaseCommon.judgeGetImage choose the next step from the live
 * view image info and whether NKL_CHANGE_AF_AREA is supported; the return value tells the caller
 * whether the release request is finished.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLLiveViewImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Runs after the autofocus drive finishes during a release. It either queues operation NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA and
 * keeps waiting, or ends the release with result 2.
 */
class CompleteAfDrive
        implements NkLEventProc
{

    @Override
    public boolean proc(NkLMainThread req, NkLProcState state, int request, Object fromCore)
    {
        // Only the branch that ends the release sets this; while a queued capture is awaited it
        // stays false, so the request remains pending.
        boolean completed = false;

        req.setMainState(5);

        // True when the main data lists NKL_CHANGE_AF_AREA as a supported operation.
        boolean setLive = NkLProcCommon.checkSupportOpereation(req.getMainData(), NkLCoreConstructs.NKL_CHANGE_AF_AREA);

        NkLLiveViewImage it = req.getMainData().getLiveViewImageInfo();

        int procmode = new ExecuteReleaseCommon().judgeGetImage(setLive, it);

        // Only mode 1 continues the release; any other value from judgeGetImage falls to default
        // and ends it.
        switch (procmode)
        {
            case 1:
                // The returned ID identifies this queued command and is stored below so its reply
                // can be matched.
                int id = req.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA, -1, 0, 0, 0, null);
                // The reply is matched on NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA, the same code that was
                // queued, together with the transaction ID that follows.
                state.setWaitEventCode(NkLCoreConstructs.NKL_ID_INITIATE_CAPTURE_REC_IN_MEDIA);
                state.setTransactionID(id);
                // State 3 marks the request as waiting for the capture reply instead of finished.
                state.setState(3);
                break;
            default:
                NkLPTPCameraIF pkl = req.getPtpCameraIF(state.getPtpCameraIFID());
                if (pkl != null)
                {
                    pkl.getResponse().responseResult(NkLEventCode.NKL_RES_EXECUTE_RELEASE, 2, null);
                }
                state.setState(0);
                completed = true;
                break;
        }
        return completed;
    }
}
