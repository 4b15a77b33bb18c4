/*
 * Ends a release operation when the session closes. It deletes the device-ready timer in the main
 * data and sends NKL_RES_EXECUTE_RELEASE with fixed result 2 and no data to the camera interface
 * registered under procState's ID. It then resets the step to 0 and returns true, the same steps
 * as ExecuteReleaseConnectOut.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * セッション断 eventProc
 */
class ExecuteReleaseSessionClose implements NkLEventProc {

    /** コンストラクタ */
    ExecuteReleaseSessionClose() {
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

        // Runs first, so the timer is gone even when the interface lookup returns null.
        mainThread.getMainData().deleteDeviceReadyTimer();

        ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(
                    NkLEventCode.NKL_RES_EXECUTE_RELEASE,
                    2,
                    null);
        } ;

        // Reached whether or not the reply was sent.
        procState.setState(0);
        return true;
    }
}
