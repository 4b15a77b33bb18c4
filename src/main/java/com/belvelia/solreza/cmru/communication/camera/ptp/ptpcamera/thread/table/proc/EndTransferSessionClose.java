/*
 * Ends an end-transfer operation when the session closes. It looks up the caller's camera
 * interface by the ID kept in procState, reports NKL_RES_END_TRANSFER with fixed result 2 and no
 * data, then resets the step and returns true so the operation finishes instead of waiting for
 * another event.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * セッション断処理 eventProc
 */
class EndTransferSessionClose implements NkLEventProc {

    /** コンストラクタ */
    EndTransferSessionClose() {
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
        // A null lookup skips only the reply; the state below is reset either way, so a missing
        // interface does not leave this operation open.
        if (ptpCameraIF != null) {
            ptpCameraIF.getResponse().responseResult(
                    NkLEventCode.NKL_RES_END_TRANSFER,
                    2,
                    null);
        } ;

        // Step 0 with a true return marks the state as finished, unlike the procs that queue a
        // command and return false to wait.
        procState.setState(0);
        return true;
    }
}
