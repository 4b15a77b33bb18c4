/*
 * Handles a session close that arrives while an AF mode change is waiting: the request is reported
 * to its callback as NKL_RES_CHANGE_AF_MODE with code 2, matching the ConnectOut handler, and the
 * request state is returned to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * AF モード応答(切断)。
 */
class ChangeAfModeSessionClose implements NkLEventProc {
    //##########################################################################
    //# 公開メソッド
    //##########################################################################
    /**
     * {@inheritDoc}
     * <P>待ち状態(状態/イベント)： change_af_mode / SessionClose - @n
     * AF モード応答(切断)。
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
            // No data comes with this event, so the result is the fixed code 2; a missing callback
            // only suppresses the report.
            cbFunc.getResponse().responseResult(
                    NkLEventCode.NKL_RES_CHANGE_AF_MODE,
                    2,
                    null);
        }

        //ｽﾃｰﾀｽを待ち受けへ変更
        state.setState(0);

        // True marks the event handled; no command is sent afterwards.
        return true;
    }
}
