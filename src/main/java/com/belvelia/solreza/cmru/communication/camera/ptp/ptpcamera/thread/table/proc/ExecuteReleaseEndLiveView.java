/*
 * Finishes a release operation at the live-view-end event by sending NKL_RES_EXECUTE_RELEASE with
 * fixed result 2 and no data to the camera interface found under procState's ID. Unlike the
 * disconnect and session-close handlers, it neither deletes the device-ready timer nor changes the
 * main state.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * ライブビュー終了
 */
class ExecuteReleaseEndLiveView implements NkLEventProc {

    /** コンストラクタ */
    ExecuteReleaseEndLiveView() {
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

        ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        // Without a registered interface no reply goes out, yet the step is still reset and true
        // is returned.
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(
                    NkLEventCode.NKL_RES_EXECUTE_RELEASE,
                    2,
                    null);
        } ;

        procState.setState(0);
        return true;
    }
}
