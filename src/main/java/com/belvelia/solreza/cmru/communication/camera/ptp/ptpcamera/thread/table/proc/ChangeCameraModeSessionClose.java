/*
 * Ends a pending C/S camera mode change when the session closes: NKL_RES_CHANGE_CAMERA_MODE is
 * reported with code 2, the same code the ConnectOut handler sends, and the request state is reset
 * to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * C/S モード応答(切断)。
 */
class ChangeCameraModeSessionClose implements NkLEventProc {
    //##########################################################################
    //# 公開メソッド
    //##########################################################################
    /**
     * {@inheritDoc}
     * <P>待ち状態(状態/イベント)： change_camera_mode / SessionClose - @n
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
            // This event carries no data, so the code is fixed; with no callback registered the
            // report is dropped, but the reset below still happens.
            cbFunc.getResponse().responseResult(
                    NkLEventCode.NKL_RES_CHANGE_CAMERA_MODE,
                    2,
                    null);
        }

        //ｽﾃｰﾀｽを待ち受けへ変更
        state.setState(0);

        // True means no further reply is awaited for this request.
        return true;
    }
}
