package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * AF Drive eventProc
 */
class GetAfDrive implements NkLEventProc {

    /** コンストラクタ */
    GetAfDrive() {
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
        int transactionID;
        // A missing payload is taken as 1, which skips the AF drive and goes straight to live
        // view.
        int afReleaseLock = 1;  // イベント付加データが無い場合は 1 とみなす

        if (eventData != null) {
            afReleaseLock = NkLProcCommon.convertCoreDataToInt((NkLCoreEventData)eventData);
        } ;
        // A value of 1 starts live view at once; any other value issues command NKL_ID_AF_DRIVE first.
        if (1 == afReleaseLock) {
            // live view表示へ移行
            mainThread.setMainState(5);
            ptpCameraIF = mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
            if (ptpCameraIF != null) {
                ptpCameraIF.getResponse().responseResult(
                        NkLEventCode.NKL_RES_START_LIVE_VIEW,
                        1,
                        null);
            } ;
            // Step 0 with a true return ends the state right away, so no command is queued on this
            // path.
            procState.setState(0);

            return true;
        } ;

        // Command NKL_ID_AF_DRIVE is queued with all parameters 0; its transaction ID is kept for matching
        // the response.
        transactionID = mainThread.getPTPCore().setCommandQueue(
                NkLCoreConstructs.NKL_ID_AF_DRIVE,
                0,
                0,
                0,
                0,
                null);
        procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_AF_DRIVE);
        procState.setTransactionID(transactionID);
        // Step 14 handles the response to NKL_ID_AF_DRIVE.
        procState.setState(14);

        return false;
    }
}
