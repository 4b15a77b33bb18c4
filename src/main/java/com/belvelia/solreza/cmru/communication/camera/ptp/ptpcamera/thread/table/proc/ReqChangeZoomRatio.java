/*
 * Turns a zoom request into one NKL_ID_ZOOM_CONTROL_OPERATION command. The request's zoom type and
 * step count are first copied into the NkLChangeZoomRatio state, and the type then picks which
 * command parameter carries the steps.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqChangeZoomRatioData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLChangeZoomRatio;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * Queues command NKL_ID_ZOOM_CONTROL_OPERATION with the step count in the first or second parameter, depending on the zoom
 * type.
 */
class ReqChangeZoomRatio implements NkLEventProc {
    ReqChangeZoomRatio() {
    }

    @Override
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        NkLChangeZoomRatio nkLChangeZoomRatio = (NkLChangeZoomRatio) nkLProcState;
        NkLReqChangeZoomRatioData nkLReqChangeZoomRatioData = (NkLReqChangeZoomRatioData) param;
        // Both fields are stored before the type is checked, so they are updated even when an
        // unknown type ends the step without a command.
        nkLChangeZoomRatio.setZoomType(nkLReqChangeZoomRatioData.getZoomType());
        nkLChangeZoomRatio.setStepNum(nkLReqChangeZoomRatioData.getStepNum());
        int commandQueue;
        // Type 0 sends the steps as the first parameter and type 1 as the second; for example,
        // type 1 with 3 steps queues (0, 3, 0, 0, null).
        if (nkLReqChangeZoomRatioData.getZoomType() == 0) {
            commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_ZOOM_CONTROL_OPERATION, nkLReqChangeZoomRatioData.getStepNum(), 0, 0, 0, null);
        } else if (1 != nkLReqChangeZoomRatioData.getZoomType()) {
            // Any type other than 0 or 1 returns true at once and leaves the wait code,
            // transaction ID and state untouched.
            return true;
        } else {
            commandQueue = nkLMainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_ZOOM_CONTROL_OPERATION, 0, nkLReqChangeZoomRatioData.getStepNum(), 0, 0, null);
        }
        // Only the two branches that queue a command reach this point, and returning false makes
        // the step wait in state 1 for the matching reply.
        nkLProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_ZOOM_CONTROL_OPERATION);
        nkLProcState.setTransactionID(commandQueue);
        nkLProcState.setState(1);
        return false;
    }
}
