/*
 * Cancels an image fetch. It first deletes the files in the transfer cache directory, then
 * compares the handle passed in with the one the NkLGetImage state holds. On a match it reports
 * code 26 for NKL_RES_GET_IMAGE, resets the state to 0 and returns true. Otherwise it leaves the
 * state as it is and returns false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

import java.io.File;

/** キャンセル処理 */
class ImageCancel implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread cThread, NkLProcState cContext, int widCmd, Object dwPar) {
        boolean executeNext = false;

        // 転送キャッシュを削除
        File cDirectory = new File(NkLCoreConstructs.NKL_PTP_TRANSFER_CACHE_PATH);
        // listFiles gives null when the path does not denote a directory or an I/O error occurs;
        // in that case nothing is deleted.
        File[] cFiles = cDirectory.listFiles();
        if (null != cFiles) {
            for (File cElm : cFiles) {
                cElm.delete();
            }
        }

        NkLGetImage cMyContext = (NkLGetImage)cContext;

        // dwPar must be an NkLObjectHandle.
        int objectId = ((NkLObjectHandle) dwPar).getHandle();

        // The cache is cleared even when the handles differ. For example, a cancel for handle 5
        // while handle 7 is being fetched empties the cache but keeps the fetch state.
        if (objectId == cMyContext.getObjectHandle().getHandle()) {
            NkLPTPCameraIF nikon = cThread.getPtpCameraIF(cContext.getPtpCameraIFID());
            if (null != nikon) {
                nikon.getResponse().responseResult(
                    NkLEventCode.NKL_RES_GET_IMAGE,
                    26, null);
            }

            cContext.setState(0);
            executeNext = true;
        }

        return executeNext;
    }
}
