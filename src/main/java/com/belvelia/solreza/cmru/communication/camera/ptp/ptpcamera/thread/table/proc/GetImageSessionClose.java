/*
 * Handles a session closing during an image request. It deletes every entry in the transfer cache
 * directory, then reports NKL_RES_GET_IMAGE with result code 2 and no payload to the camera
 * interface for this state's ID, and it resets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

import java.io.File;

class GetImageSessionClose implements NkLEventProc{
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState,
        int dataKind, Object data) {
        // delete files of the transfer cache dir
        File dir = new File(NkLCoreConstructs.NKL_PTP_TRANSFER_CACHE_PATH);
        // listFiles gives null for a missing or unreadable directory; the check skips cleanup in
        // that case rather than throwing.
        File[] listFiles = dir.listFiles();
        if (listFiles != null) {
            for (File file : listFiles) {
                // Failed deletions, such as on non-empty subdirectories, are ignored and the loop
                // continues.
                file.delete();
            }
        }
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_GET_IMAGE, 2,
                    null);
        }
        procState.setState(0);
        return true;
    }

}
