/*
 * Handles a get-image request by storing the requested object handle and size type in the
 * NkLGetImage state, then queuing one PTP command. It queues the specific-size object command when
 * the camera supports that operation and a non-zero size type was asked for. Otherwise it queues a
 * plain get-object command. The queued command ID and its transaction ID are recorded on the state
 * as the awaited event, and state 1 or 2 marks which path was taken.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqGetImageData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ImageNotSupportReqGetObject implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread inThreadMain, NkLProcState inProcState, int eventProcID, Object reqParam) {

        NkLReqGetImageData tmpImageData = (NkLReqGetImageData) reqParam;
        NkLGetImage tmpProcState = (NkLGetImage) inProcState;

        // Both values must be stored before the branch, because the condition and both queued
        // commands read them back from the state.
        tmpProcState.setObjectHandle(tmpImageData.getHandle());
        tmpProcState.setSizeType(tmpImageData.getImageType());

        // Size type 0 always takes the plain get-object path, even when the specific-size
        // operation is supported.
        if ((true == NkLProcCommon.checkSupportOpereation(inThreadMain.getMainData(), NkLCoreConstructs.NKL_GET_SPECIFIX_SIZE_OBJECT)) && (0 != tmpProcState.getSizeType())) {
             int transactionID = inThreadMain.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT,
                    tmpProcState.getObjectHandle().getHandle(),
                    2, 0x101, 0, null);
            inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_SPECIFIX_SIZE_OBJECT);
            inProcState.setTransactionID(transactionID);
            inProcState.setState(1);
        } else {
            int transactionID = inThreadMain.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT,
                    tmpProcState.getObjectHandle().getHandle(),
                    0, 0, 0, null);
            inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT);
            inProcState.setTransactionID(transactionID);
            inProcState.setState(2);
        }
        return false;
    }
}
