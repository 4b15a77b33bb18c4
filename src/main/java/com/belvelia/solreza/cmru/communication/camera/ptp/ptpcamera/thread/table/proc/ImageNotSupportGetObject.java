/*
 * Handles the response that comes before the object fetch when the fetch has no cache step. An
 * NKL_ID_INTERFACE_ERROR response is converted and passed to the caller, and the handler returns
 * true. Any other response queues the next command and returns false to wait.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/** 画像取得のレスポンス処理(未サポート機種) */
class ImageNotSupportGetObject implements NkLEventProc {

    /**
     * Variant used where the fetch has no cache step. Response NKL_ID_INTERFACE_ERROR ends the request without
     * touching the cache.
     */
    @Override
    public boolean proc(NkLMainThread cThread, NkLProcState cContext, int widCmd, Object dwPar) {
        boolean executeNext = false;

        // dwPar must be an NkLCoreEventData; only its response code is compared here.
        NkLCoreEventData dataInfo = (NkLCoreEventData)dwPar;
        if ((NkLCoreConstructs.NKL_ID_INTERFACE_ERROR == dataInfo.getResponseCode())) {
            // A missing interface skips the report, but the state still resets.
            NkLPTPCameraIF nikon = cThread.getPtpCameraIF(cContext.getPtpCameraIFID());
            if (null != nikon) {
                nikon.getResponse().responseResult(
                    NkLEventCode.NKL_RES_GET_IMAGE,
                    NkLProcCommon.convertResponse(dataInfo), null);
            }

            // Resets to state 0 only on NKL_ID_INTERFACE_ERROR.
            cContext.setState(0);

            executeNext = true;
        }
        else
        {
            // The state must be an NkLGetImage. Its stored handle is reused; nothing in dwPar is
            // read for the handle.
            NkLGetImage cMyContext = (NkLGetImage) cContext;
            int objectId = cMyContext.getObjectHandle().getHandle();
            // Any other response queues command NKL_ID_GET_OBJECT for the same handle and waits for it in state
            // 2.
            int tranId = cThread.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_GET_OBJECT, objectId, 0, 0, 0, null);
            cContext.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT);
            // The transaction ID ties the next response to this command.
            cContext.setTransactionID(tranId);
            cContext.setState(2);
        }

        // True follows the error path; false leaves the handler waiting on the queued command.
        return executeNext;
    }
}
