/*
 * Closes a pending C/S camera mode change after the connection drops, handing
 * NKL_RES_CHANGE_CAMERA_MODE with fixed code 2 to the callback registered for this request and
 * resetting the request state to 0 for the next command.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * モードコマンド応答(切断)。
 */
class ChangeCameraModeConnectOut implements NkLEventProc {
    //##########################################################################
    //# 公開メソッド
    //##########################################################################
    /**
     * {@inheritDoc}
     * <P>待ち状態(状態/イベント)： change_camera_mode / ConnectOut - @n
     * C/S モード応答(切断)。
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
            // The callback lookup uses the interface ID stored in the state and may yield null;
            // then no result is reported, yet the state is still reset.
            cbFunc.getResponse().responseResult(
                    NkLEventCode.NKL_RES_CHANGE_CAMERA_MODE,
                    2,
                    null);
        }

        //ｽﾃｰﾀｽを待ち受けへ変更
        state.setState(0);

        // Returns true: the request ends here and no further reply is expected.
        return true;
    }
}
