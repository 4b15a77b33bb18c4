/*
 * Finishes initialization by merging any vendor property codes from the last reply into the stored
 * device info and building an NkLCameraInfo from that device info. It then starts the device-info
 * and event check timers and sets the main state to 3. It reports result code 1 with the camera
 * info to the registered interface, resets the process state to 0 and returns true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLCameraInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLDeviceInfoDataSet;

import java.util.ArrayList;

class InitOK implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread inThreadMain, NkLProcState inProcState, int eventProcID, Object reqParam) {
        NkLDeviceInfoDataSet tmpDeviceInfo = inThreadMain.getMainData().getDeviceInfo();
        // reqParam may be null, or its data may not be an ArrayList; in either case the
        // supported-property list is left as it is.
        if (reqParam != null) {
            NkLCoreEventData tmpEventData = (NkLCoreEventData) reqParam;
            if (tmpEventData.getData() instanceof ArrayList) {
                ArrayList<Object> list = (ArrayList<Object>) tmpEventData.getData();
                ArrayList<Short> propCode = new ArrayList<Short>();
                // Only Short elements are kept; elements of any other type are dropped silently.
                for (Object propList : list) {
                    if (propList instanceof Short) {
                        propCode.add((Short) propList);
                    }
                }

                // An empty filtered list adds nothing to the device info.
                if (0 != propCode.size()) {
                    tmpDeviceInfo.devicePropertiesSupported.addAll(propCode);
                }
            }
        }

        NkLCameraInfo tmpCameraInfo = new NkLCameraInfo();
        tmpCameraInfo.setDeviceMaker(tmpDeviceInfo.manufacture);
        tmpCameraInfo.setDeviceModel(tmpDeviceInfo.model);
        tmpCameraInfo.setDeviceVersion(tmpDeviceInfo.deviceVersion);
        tmpCameraInfo.setDeviceMaker(tmpDeviceInfo.serialNumber);

        // Both timers are given the main thread and are created before the main state moves to 3
        // and before the response is sent.
        inThreadMain.getMainData().createCheckDeviceInfoTimer(inThreadMain);

        inThreadMain.getMainData().createCheckEventTimer(inThreadMain);

        inThreadMain.setMainState(3);

        NkLPTPCameraIF tmpCameraIF = inThreadMain.getPtpCameraIF(inProcState.getPtpCameraIFID());
        if (tmpCameraIF != null) {
            tmpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_INIT,
                    1, tmpCameraInfo);
        }

        inProcState.setState(0);

        return true;
    }
}
