/*
 * Handles a successful exit from live view during a release. It sets main state 4 and sends
 * NKL_RES_EXECUTE_RELEASE with fixed result 1 and no data to the camera interface under
 * procState's ID. It then resets the step to 0 and returns true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * LV解除成功
 */
class ExecuteReleaseOffLVOK implements NkLEventProc {

    /** コンストラクタ */
    ExecuteReleaseOffLVOK() {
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

        // Set before the lookup, so the main state changes even if the reply cannot be delivered;
        // the error path sets 3 instead.
        mainThread.setMainState(4);

        ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(
                    NkLEventCode.NKL_RES_EXECUTE_RELEASE,
                    1,
                    null);
        } ;

        // Reached on both branches, so the operation always finishes here.
        procState.setState(0);
        return true;
    }
}
