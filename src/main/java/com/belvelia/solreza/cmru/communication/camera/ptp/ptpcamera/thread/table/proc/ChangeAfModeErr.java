/*
 * Turns an error reply to the AF mode change command into a result for the requester:
 * NkLProcCommon.convertResponse converts the core event data into the code passed with
 * NKL_RES_CHANGE_AF_MODE, and the request returns to state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * モードコマンド応答(エラー)。
 */
class ChangeAfModeErr implements NkLEventProc {
    //##########################################################################
    //# 公開メソッド
    //##########################################################################
    /**
     * {@inheritDoc}
     * <P>待ち状態(状態/イベント)： change_af_mode / Err - @n
     * AFモード応答(エラー)。
     * </P>
     */
    @Override
    public boolean proc(final NkLMainThread thread,     // Session
            final NkLProcState state,                   // Stateクラス
            final int eventCode,                        // EventCode
            final Object optionData) {                  // NkLCoreEventData

        //ｺｰﾙﾊﾞｯｸの取得
        NkLPTPCameraIF cbFunc =
                thread.getPtpCameraIF(state.getPtpCameraIFID());
        //ｺｰﾙﾊﾞｯｸが存在する
        if (cbFunc != null) {
            // optionData must be an NkLCoreEventData here because it is cast without a check;
            // unlike the OK and disconnect handlers, the result code comes from the camera's reply
            // rather than a fixed value.
            cbFunc.getResponse().responseResult(
                    NkLEventCode.NKL_RES_CHANGE_AF_MODE,
                    NkLProcCommon.convertResponse((NkLCoreEventData)optionData),
                    null);
        }

        //ｽﾃｰﾀｽを待ち受けへ変更
        state.setState(0);

        // Returns true because the error closes the request; no retry is queued.
        return true;
    }
}
