/*
 * Saves a completed transfer and reports success, with the payload kind chosen by the size type
 * held in the NkLGetImage state. For size type 16 the payload is a file path, passed to
 * saveStorageForMovie with the object handle. For any other size type it is a byte array, wrapped
 * in an NkLImageObject and passed to saveStorage with the handle and size type. Both branches
 * report NKL_RES_GET_IMAGE with code 1 and the handle.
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

class GetImageOK implements NkLEventProc{
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState,
        int dataKind, Object data) {
        NkLGetImage object = (NkLGetImage) procState;
        NkLCoreEventData coreData = (NkLCoreEventData) data;

        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        // The payload cast depends on this test: size type 16 with byte data, or any other size
        // type with a String, throws ClassCastException.
        if (object.getSizeType() == 16) { // for movie
            String filePath = (String) coreData.getData();

            if (ptpCameraIF != null) {
                ptpCameraIF.getGuiApiMethods().saveStorageForMovie(
                    filePath, object.getObjectHandle());

                ptpCameraIF.getResponse().responseResult(
                        NkLEventCode.NKL_RES_GET_IMAGE, 1, object.getObjectHandle());
            }
        } else { // for Image
            // This branch is taken for every size type except 16, so all of them must deliver raw
            // bytes.
            byte[] imageData = (byte[]) coreData.getData();
            NkLImageObject resultData = new NkLImageObject(imageData);
            if (ptpCameraIF != null) {
                ptpCameraIF.getGuiApiMethods().saveStorage(
                    resultData, object.getObjectHandle(), object.getSizeType());

                ptpCameraIF.getResponse().responseResult(
                        NkLEventCode.NKL_RES_GET_IMAGE, 1, object.getObjectHandle());
            }
        }

        // This runs after either branch, whether or not an interface was found.
        procState.setState(0);
        return true;
    }

}
