/*
 * Completes a release operation on the success event. It sets main state 7 and replies
 * NKL_RES_EXECUTE_RELEASE with fixed result 1 and no data to the camera interface stored under
 * procState's ID. It then resets the step to 0 and returns true.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * 正常応答 eventProc
 */
class ExecuteReleaseOK implements NkLEventProc {

    /** コンストラクタ */
    ExecuteReleaseOK() {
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

        // The main state is changed before the lookup, so it becomes 7 even when no interface is
        // there to receive the reply.
        mainThread.setMainState(7);

        ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(
                    NkLEventCode.NKL_RES_EXECUTE_RELEASE,
                    1,
                    null);
        } ;

        // Runs on both branches of the lookup, ending the operation whether or not a reply went
        // out.
        procState.setState(0);
        return true;
    }
}
