/*
 * Reports the camera's error reply to a C/S camera mode change: NkLProcCommon.convertResponse maps
 * the NkLCoreEventData in optionData to the code sent with NKL_RES_CHANGE_CAMERA_MODE, after which
 * the request goes back to state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * C/Sモード応答(エラー)。
 */
class ChangeCameraModeErr implements NkLEventProc {
    //##########################################################################
    //# 公開メソッド
    //##########################################################################
    /**
     * {@inheritDoc}
     * <P>待ち状態(状態/イベント)： change_camera_mode / Err - @n
     * C/Sモード応答(エラー)。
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
            // The unchecked cast requires optionData to be an NkLCoreEventData for this event; the
            // fixed codes used by the OK handler (1) and the disconnect handlers (2) are replaced
            // here by the converted reply code.
            cbFunc.getResponse().responseResult(
                    NkLEventCode.NKL_RES_CHANGE_CAMERA_MODE,
                    NkLProcCommon.convertResponse((NkLCoreEventData)optionData),
                    null);
        }

        //ｽﾃｰﾀｽを待ち受けへ変更
        state.setState(0);

        // True ends processing of this event; the error is not retried.
        return true;
    }
}
