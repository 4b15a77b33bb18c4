/*
 * Completes a successful session open. It creates the device-info and event check timers, sets the
 * main state to 3, reports result 1 for NKL_RES_OPEN_SESSION to the registered camera interface
 * and returns the procedure to state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class OpenSessionOK implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState proc,
            int eventCode, Object param) {

        // タイマー生成
        mainThread.getMainData().createCheckDeviceInfoTimer(mainThread);
        mainThread.getMainData().createCheckEventTimer(mainThread);
        // Main state 3 is the value OpenSessionInit tests to skip the request and answer
        // immediately on a later open.
        mainThread.setMainState(3);
        NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(proc.getPtpCameraIFID());

        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_OPEN_SESSION, 1, null);
        }
        // The reset happens whether or not an interface was found.
        proc.setState(0);

        return true;
    }

}
