/*
 * Saves image data received for a specific size and reports success. The byte payload becomes an
 * NkLImageObject, which is passed to saveStorage with the handle and size type from the
 * NkLGetImage state, and then NKL_RES_GET_IMAGE is reported with code 1 and that handle.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLImageObject;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetImage;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class GetImageNotSupportSpecificSizeOK implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState,
        int dataKind, Object data) {

        // The payload must be a byte array inside an NkLCoreEventData; any other type throws
        // ClassCastException here.
        byte[] coreData = (byte[]) ((NkLCoreEventData) data).getData();
        NkLGetImage object = (NkLGetImage) procState;
        NkLImageObject returnData = new NkLImageObject(coreData);

        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            // The size type stored in the state is passed through unchanged, so storage depends on
            // the size that was requested.
            ptpCameraIF.getGuiApiMethods().saveStorage(
                returnData, object.getObjectHandle(), object.getSizeType());

            ptpCameraIF.getResponse().responseResult(
                    NkLEventCode.NKL_RES_GET_IMAGE, 1, object.getObjectHandle());
        }

        // The state is reset even when no interface matched the ID.
        procState.setState(0);
        return true;
    }

}
