/*
 * Stores image data received for a specific size. The core event data's bytes are wrapped in an
 * NkLImageObject and saved through saveStorage under the handle and size type held by the
 * NkLGetImage state, and success is reported as NKL_RES_GET_IMAGE with code 1 and that handle.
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

class GetImageSpecificSizeOK implements NkLEventProc{
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState,
        int dataKind, Object data) {

        byte[] coreData = (byte[]) ((NkLCoreEventData) data).getData();
        // The cast requires procState to be an NkLGetImage; its handle and size type drive both
        // the save and the response.
        NkLGetImage object = (NkLGetImage) procState;
        NkLImageObject returnData = new NkLImageObject(coreData);

        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getGuiApiMethods().saveStorage(
                returnData, object.getObjectHandle(), object.getSizeType());

            // The handle sent back is the same one passed to saveStorage, so the result refers to
            // the image just stored.
            ptpCameraIF.getResponse().responseResult(
                NkLEventCode.NKL_RES_GET_IMAGE, 1, object.getObjectHandle());
        }

        // The state is reset on both paths, including when the interface lookup returned null.
        procState.setState(0);
        return true;
    }

}
