/*
 * Finishes a successful C/S camera mode change by sending NKL_RES_CHANGE_CAMERA_MODE with code 1
 * to the requester's callback, then returning the request to state 0 so the thread can accept the
 * next command.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * C/Sモード応答(成功)。
 */
class ChangeCameraModeOK implements NkLEventProc {
    //##########################################################################
    //# 公開メソッド
    //##########################################################################
    /**
     * {@inheritDoc}
     * <P>待ち状態(状態/イベント)： change_camera_mode / OK - @n
     * C/Sモード応答(成功)。
     * </P>
     */
    @Override
    public boolean proc(final NkLMainThread thread,     // Session
            final NkLProcState state,                   // Stateクラス
            final int eventCode,                        // EventCode
            final Object optionData) {                  // Nothing

        //ｺｰﾙﾊﾞｯｸの取得
        NkLPTPCameraIF cbFunc =
                thread.getPtpCameraIF(state.getPtpCameraIFID());
        //ｺｰﾙﾊﾞｯｸが存在する
        if (cbFunc != null) {
            // Reply data is ignored here; success alone is passed on, and the report is skipped if
            // the interface ID maps to no callback.
            cbFunc.getResponse().responseResult(
                    NkLEventCode.NKL_RES_CHANGE_CAMERA_MODE,
                    1,
                    null);
        }

        //ｽﾃｰﾀｽを待ち受けへ変更
        state.setState(0);

        // True marks the event consumed and the request complete.
        return true;
    }
}
