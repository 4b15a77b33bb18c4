/*
 * Starts an image fetch by copying the handle, size type and resume flag from the request into the
 * NkLGetImage state. It then queues a get-object-info command for that handle and moves to state 1
 * with that command as the awaited event. The stored size type and resume flag are the fields
 * ImageReqGetObject reads back when it chooses the transfer command.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLReqGetImageData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class ImageReqGetObjectInfo implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread inThreadMain, NkLProcState inProcState, int eventProcID, Object reqParam) {

        NkLReqGetImageData tmpImageData = (NkLReqGetImageData) reqParam;

        NkLGetImage tmpProcState = (NkLGetImage) inProcState;

        tmpProcState.setObjectHandle(tmpImageData.getHandle());
        tmpProcState.setSizeType(tmpImageData.getImageType());
        // Of the handlers shown, only this one stores the resume flag, so the request index
        // derived later depends on this step having run.
        tmpProcState.setResume(tmpImageData.getResume());

        StringBuilder builderCACameraCentral = new StringBuilder("data type: ");
        builderCACameraCentral.append(tmpImageData.getImageType());

        int transactionID = inThreadMain.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO,
                tmpProcState.getObjectHandle().getHandle(), 0, 0, 0, null);

        inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_INFO);
        inProcState.setTransactionID(transactionID);
        inProcState.setState(1);

        return false;
    }
}
