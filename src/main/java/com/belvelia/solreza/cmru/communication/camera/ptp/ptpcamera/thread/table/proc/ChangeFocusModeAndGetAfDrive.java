/*
 * Handles the successful reply to a focus mode command while live view is being started.
 * changeFocusMode converts the reply; a result of 1 reports live view start as successful and
 * closes the request, while any other result queues an AF drive command and leaves the request
 * waiting in state 14 for its reply.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * フォーカスモードコマンド応答(成功)。
 */
class ChangeFocusModeAndGetAfDrive implements NkLEventProc {
    //##########################################################################
    //# 公開メソッド
    //##########################################################################
    /**
     * {@inheritDoc}
     * <P>待ち状態(状態/イベント)： focus_mode / OK - @n
     * フォーカスモード応答(成功)。
     * </P>
     */
    @Override
    public boolean proc(final NkLMainThread thread,     // Session
            final NkLProcState state,                   // Stateクラス
            final int eventCode,                        // EventCode
            final Object optionData) {                  // NkLCoreEventData

        // Stays false on the AF drive path so the request keeps waiting; only the immediate-start
        // path sets it to true.
        boolean ret = false;
        // Defaults to 1, so a reply without data takes the path that skips the AF drive.
        int onAf = 1;
        //応答データがある場合
        if (optionData != null) {
            // Example: if changeFocusMode returns 1, live view start is reported; any other value,
            // such as 0, leads to the AF drive command.
            onAf =
                    NkLProcCommon.changeFocusMode(
                            NkLProcCommon.convertCoreDataToInt(
                                    (NkLCoreEventData)optionData));
        }

        //フォーカスモードが1の場合はAFドライブせずに開始応答
        if (onAf == 1) {
            //ｽﾃｰﾀｽをﾗｲﾌﾞﾋﾞｭｰ開始後へ変更
            thread.setMainState(5);

            //ｺｰﾙﾊﾞｯｸの取得
            NkLPTPCameraIF cbFunc =
                    thread.getPtpCameraIF(state.getPtpCameraIFID());
            //ｺｰﾙﾊﾞｯｸが存在する
            if (cbFunc != null) {
                // Reported only after the thread's main state is set to 5, which is separate from
                // this request's own state that is reset just below.
                cbFunc.getResponse().responseResult(
                        NkLEventCode.NKL_RES_START_LIVE_VIEW,
                        1,
                        null);
            }

            //ｽﾃｰﾀｽを待ち受けへ変更
            state.setState(0);
            ret = true;
        } else {
            //AFドライブ処理
            int transactionID = thread.getPTPCore().setCommandQueue(
                    NkLCoreConstructs.NKL_ID_AF_DRIVE,
                    0,
                    0, 0, 0, null);

            //出力項目の設定
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_AF_DRIVE);
            // The transaction ID is recorded so the NKL_ID_AF_DRIVE response can be tied to this AF drive
            // request in state 14.
            state.setTransactionID(transactionID);
            //ｽﾃｰﾀｽをAFドライブ待ちへ変更
            state.setState(14);
        }

        return ret;
    }
}
