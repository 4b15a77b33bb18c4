/*
 * Ends a release operation on an error event. The event data, read as NkLCoreEventData, is turned
 * into a result code by NkLProcCommon.convertResponse. That code is sent with
 * NKL_RES_EXECUTE_RELEASE and no data to the camera interface found under procState's ID. The step
 * is then reset to 0 and true is returned.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * エラー通知 eventProc
 */
class ExecuteReleaseErr implements NkLEventProc {

    /** コンストラクタ */
    ExecuteReleaseErr() {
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
        NkLCoreEventData coreEventData;

        ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        if (ptpCameraIF != null) {
            // The cast happens only once a receiver exists, so eventData is not read at all when
            // the interface lookup returns null.
            coreEventData = (NkLCoreEventData)eventData;
            ptpCameraIF.getResponse().responseResult(
                    NkLEventCode.NKL_RES_EXECUTE_RELEASE,
                    NkLProcCommon.convertResponse(coreEventData),
                    null);
        } ;

        // Reached on both paths, so the operation ends even when no reply could be delivered.
        procState.setState(0);
        return true;
    }
}
