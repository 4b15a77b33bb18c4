/*
 * Handles a failed image transfer by first emptying the transfer cache directory, then reporting
 * NKL_RES_GET_IMAGE with a result code taken from the core event data to the camera interface
 * registered for this state's ID, if there still is one. The state is set to 0 and true is
 * returned even when no interface is found.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

import java.io.File;

class GetImageErr implements NkLEventProc{
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState,
        int dataKind, Object data) {

        // delete files of the transfer cache dir
        File dir = new File(NkLCoreConstructs.NKL_PTP_TRANSFER_CACHE_PATH);
        // listFiles returns null when the path is missing or is not a readable directory, so the
        // check skips cleanup instead of throwing.
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                // Only direct entries are removed; the boolean result of delete is not checked,
                // and deleting a non-empty subdirectory returns false.
                file.delete();
            }
        }

        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            // The error code comes from NkLProcCommon.convertResponse, so data must be an
            // NkLCoreEventData or the cast throws ClassCastException.
            ptpCameraIF.getResponse().responseResult(
                NkLEventCode.NKL_RES_GET_IMAGE,
                NkLProcCommon.convertResponse((NkLCoreEventData) data),
                null);
        }
        procState.setState(0);
        return true;
    }

}
