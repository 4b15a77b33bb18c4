/*
 * Stores a received image and reports success. The byte array in the core event data is wrapped in
 * an NkLImageObject and passed to saveStorage along with the object handle and size type held by
 * the NkLGetImage state. NKL_RES_GET_IMAGE is then reported with code 1 and that handle.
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

class GetImageNotSupportOK implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState,
        int dataKind, Object data) {
        byte[] coreData = (byte[]) ((NkLCoreEventData) data).getData();
        // procState must be an NkLGetImage, since the handle and size type are read from it; any
        // other state type makes the cast throw.
        NkLGetImage object = (NkLGetImage) procState;
        // The image object is built before the interface lookup, so when no interface is found it
        // is simply dropped.
        NkLImageObject returnData = new NkLImageObject(coreData);

        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getGuiApiMethods().saveStorage(
                returnData, object.getObjectHandle(), object.getSizeType());

            // The response is issued only after saveStorage has been called, and it uses the same
            // handle that the image was stored under.
            ptpCameraIF.getResponse().responseResult(
                    NkLEventCode.NKL_RES_GET_IMAGE, 1, object.getObjectHandle());
        }
        procState.setState(0);
        return true;
    }

}
