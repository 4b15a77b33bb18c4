package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

import java.io.File;

/** 画像取得のレスポンス処理 */
class ImageGetObject implements NkLEventProc {

    /**
     * dwPar must be an NkLCoreEventData. Response NKL_ID_INTERFACE_ERROR ends the fetch; any other response moves
     * on to the next command.
     */
    @Override
    public boolean proc(NkLMainThread cThread, NkLProcState cContext, int widCmd, Object dwPar) {
        boolean executeNext = false;

        NkLCoreEventData dataInfo = (NkLCoreEventData)dwPar;
        // On NKL_ID_INTERFACE_ERROR the partial cache is removed before reporting, so no stale files are left
        // behind.
        if ((NkLCoreConstructs.NKL_ID_INTERFACE_ERROR == dataInfo.getResponseCode())) {
            File cDirectory = new File(NkLCoreConstructs.NKL_PTP_TRANSFER_CACHE_PATH);
            File[] cFiles = cDirectory.listFiles();
            if (null != cFiles) {
                for (File cElm : cFiles) {
                    cElm.delete();
                }
            }

            NkLPTPCameraIF nikon = cThread.getPtpCameraIF(cContext.getPtpCameraIFID());
            if (null != nikon) {
                nikon.getResponse().responseResult(
                    NkLEventCode.NKL_RES_GET_IMAGE,
                    NkLProcCommon.convertResponse(dataInfo), null);
            }

            // The request ends only on this path. The other branch keeps it going in state 3.
            cContext.setState(0);

            executeNext = true;
        }
        else /* それ以外は次のコマンドを送信 */
        {
            NkLGetImage cMyContext = (NkLGetImage) cContext;
            int objectId = cMyContext.getObjectHandle().getHandle();
            // NKL_ID_GET_OBJECT_EX is queued for the same object handle, and the state waits for
            // its response by transaction ID.
            int tranId = cThread.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_GET_OBJECT_EX, objectId, 0, 0, 0, null);
            cContext.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_OBJECT_EX);
            cContext.setTransactionID(tranId);
            cContext.setState(3);
        }

        return executeNext;
    }
}
