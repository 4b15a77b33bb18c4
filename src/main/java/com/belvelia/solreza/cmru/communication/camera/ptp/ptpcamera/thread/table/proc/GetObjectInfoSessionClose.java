/*
 * Ends an ObjectInfo request when a session-close event arrives. It sends NKL_RES_GET_OBJECT_INFO
 * with result code 2 and null data to the response of the interface held for this process, then
 * resets the process state to 0. These are the same arguments the connection-loss handler for this
 * request sends.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * ObjectInfo要求で、SessionCloseイベントが発生した場合に、 <br>
 * PTPカメラ層プロセスの初期状態へ遷移する処理.
 */
class GetObjectInfoSessionClose implements NkLEventProc {

    /**
     * The event code and the event data are ignored; nothing from the session-close event is
     * forwarded.
     */
    @Override
    public boolean proc(
            final NkLMainThread mainThread,
            final NkLProcState procState,
            final int eventCode,
            final Object eventData
    ) {
        // A: GetObjectInfo応答SessionClose通知を行う.
        final NkLPTPCameraIF ptpCameraIF =
                mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        // A missing interface skips only the notification; the reset to state 0 below runs
        // regardless.
        if (ptpCameraIF != null) {
            // getResponse() is chained directly here, without the local variable the sibling
            // handlers use.
            ptpCameraIF.getResponse().responseResult(NkLEventCode.NKL_RES_GET_OBJECT_INFO,
                    2,
                    null
            );
        }
        // B: PTPカメラ層プロセスの初期状態へ遷移する.
        procState.setState(0);
        return true;
    }
}
