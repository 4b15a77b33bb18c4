/*
 * Takes the device-info reply and stores its data set in the main data. It then either queues the
 * NCC device-info command or, when the camera does not list that operation, sets the same awaited
 * event and state 2 and hands on to the next step directly. The support check runs against main
 * data that already holds this device info.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLDeviceInfoDataSet;

class InitReqNccGetDeviceInfo implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread inThreadMain, NkLProcState inProcState, int eventProcID, Object reqParam) {

        boolean tmpIsContinue = false;

        NkLCoreEventData tmpEventData = (NkLCoreEventData) reqParam;
        // Any other data type leaves the device info, state and awaited event unchanged and
        // returns false.
        if ((NkLCoreConstructs.NKL_DATA_TYPE_DEVICE_INFO_DATA_SET == tmpEventData.getDataType())) {

            NkLDeviceInfoDataSet tmpDeviceInfo = (NkLDeviceInfoDataSet)tmpEventData.getData();
            inThreadMain.getMainData().setDeviceInfo(tmpDeviceInfo);

            // Used only on the queued path; the other path leaves the stored transaction ID as it
            // was.
            int transactionID = 0;
            if (true == NkLProcCommon.checkSupportOpereation(inThreadMain.getMainData(),
                    NkLCoreConstructs.NKL_NCC_GET_DEVICE_INFO)) {
                transactionID = inThreadMain.getPTPCore().setCommandQueue(
                        NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_INFO, 0, 0, 0, 0, null);

                inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_INFO);
                inProcState.setTransactionID(transactionID);
                inProcState.setState(2);

            } else {

                // operation not supported: advance the state and run the next step directly
                inProcState.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_INFO);
                inProcState.setState(2);
                // Here the return value comes from executeNextProc, while the queued path returns
                // false.
                tmpIsContinue = NkLProcCommon.executeNextProc(inThreadMain, inProcState);
            }
        }
        return tmpIsContinue;
    }
}
