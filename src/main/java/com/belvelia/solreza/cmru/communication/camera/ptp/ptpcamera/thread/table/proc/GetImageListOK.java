/*
 * Turns a successful image-list result into object handles and reports them. Each Integer in the
 * core event data's ArrayList becomes an NkLObjectHandle. The resulting list goes out with
 * NKL_RES_GET_IMAGE_LIST and result code 1 to the camera interface for this state's ID, and the
 * state is then set to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

import java.util.ArrayList;
import java.util.List;

class GetImageListOK implements NkLEventProc{
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState,
        int dataKind, Object data) {
        NkLCoreEventData coreData = (NkLCoreEventData) data;
        List<NkLObjectHandle> getImageList = new ArrayList<>();

        // If the payload is not an ArrayList, no response is sent at all, though the state is
        // still reset below.
        if (coreData.getData() instanceof ArrayList<?>) {
            for (Object value : (ArrayList<?>) coreData.getData()) {
                // Entries that are not Integer are skipped silently, so a list of 5, "x", 9 yields
                // handles 5 and 9; an empty list is still reported with code 1.
                if (value instanceof Integer) {
                    int intValue = (int) value;
                    getImageList.add(new NkLObjectHandle(intValue));
                }
            }

            NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
            if (ptpCameraIF != null) {
                ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_GET_IMAGE_LIST, 1,
                        getImageList);
            }
        }

        procState.setState(0);
        return true;
    }

}
