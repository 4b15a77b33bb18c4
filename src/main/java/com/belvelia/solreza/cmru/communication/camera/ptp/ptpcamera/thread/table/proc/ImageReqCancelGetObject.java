/*
 * Cancels an image transfer in two steps. It empties the transfer cache directory, then asks the
 * PTP core to cancel the command for the current object. The cancel is sent only when the handle
 * in the request matches the one held in the NkLGetImage state.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

import java.io.File;

class ImageReqCancelGetObject implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread inThreadMain, NkLProcState inProcState, int eventProcID, Object reqParam) {
        // delete cache file
        File tmpCacheDir = new File(NkLCoreConstructs.NKL_PTP_TRANSFER_CACHE_PATH);
        // listFiles returns null when the path is missing or is not a directory, hence the null
        // check; only direct children are deleted, and a failed delete is ignored.
        File[] tmpFiles = tmpCacheDir.listFiles();
        if (tmpFiles != null) {
            for (File tmpFile : tmpFiles) {
                tmpFile.delete();
            }
        }

        NkLGetImage tmpProcState = (NkLGetImage) inProcState;

        NkLObjectHandle tmpHandle = (NkLObjectHandle) reqParam;
        // The cache is cleared even when the handles differ and nothing is cancelled.
        if (tmpHandle.getHandle() == tmpProcState.getObjectHandle().getHandle()) {
            inThreadMain.getPTPCore().cancelCommand(tmpProcState.getObjectHandle().getHandle());
        }

        return false;
    }
}
