/*
 * Reacts to a lost connection after a GetSlotList request. If an interface is still registered for
 * the process state's ID, it sends NKL_RES_GET_SLOT_LIST with result code 2 and null data. It then
 * returns the process to state 0. The event code and the event data are not used.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLResponse;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * GetSlotList要求後に接続断イベントが発生した場合に、 <br>
 * PTPカメラ層プロセスの初期状態へ遷移する処理.
 */
class GetSlotListConnectOut implements NkLEventProc {

    @Override
    public boolean proc(
            final NkLMainThread mainThread,
            final NkLProcState procState,
            final int eventCode,
            final Object eventData
    ) {
        // A: GetSlotList応答の接続断通知を行う.
        final NkLPTPCameraIF ptpCameraIF =
                mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        // A missing interface skips only the notification, not the reset.
        if (ptpCameraIF != null) {
            final NkLResponse response =
                    ptpCameraIF.getResponse();
            // These arguments are identical to those GetSlotListSessionClose sends, so both events
            // produce the same response.
            response.responseResult(NkLEventCode.NKL_RES_GET_SLOT_LIST,
                    2,
                    null
            );
        }

        // B: PTPカメラ層プロセスの初期状態へ遷移する.
        procState.setState(0);
        return true;
    }
}
