/*
 * Handles a lost connection during an image transfer. It empties the transfer cache directory,
 * reports result code 29 with no data, and resets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

import java.io.File;

class GetImageConnectOut implements NkLEventProc {
    GetImageConnectOut() {
    }

    @Override // com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc
    public boolean proc(NkLMainThread nkLMainThread, NkLProcState nkLProcState, int eventType, Object param) {
        // Drop any partially transferred files left in the cache.
        File[] listFiles = new File(NkLCoreConstructs.NKL_PTP_TRANSFER_CACHE_PATH).listFiles();
        // File.listFiles returns null when the path is missing or is not a directory, and the loop
        // is skipped in that case.
        if (listFiles != null) {
            for (File file : listFiles) {
                // The boolean result of delete is ignored. Entries that cannot be removed, such as
                // a subdirectory that is not empty, stay in place without any error.
                file.delete();
            }
        }
        NkLPTPCameraIF ptpCameraIF = nkLMainThread.getPtpCameraIF(nkLProcState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            // The cache is cleared before the reply is sent, so the caller is told only after the
            // leftover files are gone.
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_GET_IMAGE, 29, null);
        }
        nkLProcState.setState(0);
        return true;
    }
}
