/*
 * Aborts a release operation on disconnect. It first deletes the device-ready timer held in the
 * main data. Then, if the camera interface registered under procState's ID still exists, it
 * answers NKL_RES_EXECUTE_RELEASE with fixed result 2 and no data. Finally it resets the step to 0
 * and returns true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * Disconnectの為の処理中断 eventProc
 */
class ExecuteReleaseConnectOut implements NkLEventProc {

    /** コンストラクタ */
    ExecuteReleaseConnectOut() {
        // 処理無し
    }

    /**
     * proc
     *
     * @param mainThread 当該スレッドクラスのインスタンス
     * @param procState 状態
     * @param eventCode 受信したイベントコード
     * @param eventData イベント付加データ
     * @return 状態を終了した場合は true を、イベント待ちへ移行した場合は false を返す
     */
    @Override
    public boolean proc(final NkLMainThread mainThread,
            final NkLProcState procState,
            final int eventCode,
            final Object eventData) {

        NkLPTPCameraIF ptpCameraIF;

        // The timer is deleted before the lookup, so it is removed even when no interface is found
        // to receive the reply.
        mainThread.getMainData().deleteDeviceReadyTimer();

        ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(
                    NkLEventCode.NKL_RES_EXECUTE_RELEASE,
                    2,
                    null);
        } ;

        // Reached whether or not a reply was sent, so the operation always ends here.
        procState.setState(0);
        return true;
    }
}
