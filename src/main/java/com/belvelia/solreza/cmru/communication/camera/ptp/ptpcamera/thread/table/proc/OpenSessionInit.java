/*
 * Starts a session open, or answers at once if one is already established. If the main state is
 * already 3, the value OpenSessionOK sets on success, it recreates both timers, reports result 1
 * and returns true without touching the procedure state. Otherwise it sets the main state to 2 and
 * queues a command: a device-info request when no usable device info is stored, or the
 * open-session request otherwise. It stores the awaited command and the transaction ID on proc and
 * returns false.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.structure.NkLDeviceInfoDataSet;

class OpenSessionInit implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState proc,
            int eventCode, Object param) {

        if (3 == mainThread.getMainState()) {
            // タイマー生成
            mainThread.getMainData().createCheckDeviceInfoTimer(mainThread);
            mainThread.getMainData().createCheckEventTimer(mainThread);
            NkLPTPCameraIF ptpCameraIF = mainThread.getPtpCameraIF(proc.getPtpCameraIFID());

            if (ptpCameraIF != null) {
                ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_OPEN_SESSION, 1, null);
            }

            // This early path leaves proc's state unchanged, unlike OpenSessionOK, which resets it
            // to 0.
            return true;
        }
        NkLDeviceInfoDataSet deviceInfo = mainThread.getMainData().getDeviceInfo();
        // Device info counts as missing when the object is absent or lacks its
        // supported-operations list. For example, if getDeviceInfo() returns null, the device-info
        // branch runs and moves the procedure to state 2; with a populated list, the open-session
        // branch moves it to state 1.
        if ((deviceInfo == null) || (deviceInfo.operationsSupported == null)) {
            // NKL_DEVICE_INFO リクエスト
            mainThread.setMainState(2);
            // NKL_ID_GET_DEVICE_INFO is sent with no parameters.
            int tr = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_INFO, 0, 0, 0, 0, null);
            // The queued command code and the transaction ID returned by setCommandQueue are
            // stored together on proc.
            proc.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_INFO);
            // トランザクションIDを保存
            proc.setTransactionID(tr);
            // ステート遷移
            proc.setState(2);
        } else {
            // OPEN SESSION リクエスト
            mainThread.setMainState(2);
            // Parameter 1 of NKL_ID_OPEN_SESSION is the session ID.
            int tr = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_OPEN_SESSION, 1, 0, 0, 0, null);
            proc.setWaitEventCode(NkLCoreConstructs.NKL_ID_OPEN_SESSION);
            // トランザクションIDを保存
            proc.setTransactionID(tr);
            // ステート遷移
            proc.setState(1);
        }

        // false is returned only by the two branches that queue a command; the early path and
        // every other open-session handler shown here return true.
        return false;
    }
}
