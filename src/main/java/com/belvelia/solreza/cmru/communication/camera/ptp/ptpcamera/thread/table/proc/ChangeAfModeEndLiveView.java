/*
 * Ends a pending AF mode change when live view is ended before its reply arrives, reporting
 * NKL_RES_CHANGE_AF_MODE with code 2, the same code the disconnect handlers send, and returning
 * the request to state 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * AFモード応答(ライブビュー終了)。
 */
class ChangeAfModeEndLiveView implements NkLEventProc {
    //##########################################################################
    //# 公開メソッド
    //##########################################################################
    /**
     * {@inheritDoc}
     * <p>待ち状態(状態/イベント)： change_af_mode / EndLiveView - @n
     * AFモード応答(ライブビューの終了)。
     * </p>
     */
    @Override
    public boolean proc(final NkLMainThread thread,
            final NkLProcState state,
            final int eventCode,
            final Object optionData) {

        //ｺｰﾙﾊﾞｯｸの取得
        NkLPTPCameraIF cbFunc =
                thread.getPtpCameraIF(state.getPtpCameraIFID());
        //ｺｰﾙﾊﾞｯｸが存在する
        if (cbFunc != null) {
            // Skipped when no callback is registered under this state's interface ID; the state is
            // reset regardless.
            cbFunc.getResponse().responseResult(
                    NkLEventCode.NKL_RES_CHANGE_AF_MODE,
                    2,
                    null);
        }

        //ｽﾃｰﾀｽを待ち受けへ変更
        state.setState(0);

        // True signals the event is fully handled and nothing further is queued.
        return true;
    }
}
