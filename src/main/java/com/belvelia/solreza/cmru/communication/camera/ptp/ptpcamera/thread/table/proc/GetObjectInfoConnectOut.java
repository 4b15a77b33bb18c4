/*
 * Reacts to a lost connection during an ObjectInfo request. If an interface is still registered
 * for the process state's ID, it reports NKL_RES_GET_OBJECT_INFO with result code 2 and null data,
 * then returns the process to state 0. Neither the event code nor the event data is read.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLResponse;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * ObjectInfo要求で、接続断が発生した場合に、 <br>
 * PTPカメラ層プロセスの初期状態へ遷移する処理.
 */
class GetObjectInfoConnectOut implements NkLEventProc {

    @Override
    public boolean proc(
            final NkLMainThread mainThread,
            final NkLProcState procState,
            final int eventCode,
            final Object eventData
    ) {
        // A: GetObjectInfo応答の接続断通知を行う.
        final NkLPTPCameraIF ptpCameraIF =
                mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        // A missing interface skips only the notification; the state reset still happens.
        if (ptpCameraIF != null) {
            final NkLResponse response =
                    ptpCameraIF.getResponse();
            // These arguments are exactly the ones GetObjectInfoSessionClose sends, so the
            // receiver gets the same result for both events.
            response.responseResult(NkLEventCode.NKL_RES_GET_OBJECT_INFO,
                    2,
                    null
            );
        }

        // B: PTPカメラ層プロセスの初期状態へ遷移する.
        procState.setState(0);
        return true;
    }
}
