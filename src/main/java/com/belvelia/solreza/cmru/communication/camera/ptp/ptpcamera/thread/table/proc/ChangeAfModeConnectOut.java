/*
 * Reports an AF mode change that ends because the connection dropped: the requester's callback
 * gets result code 2 for NKL_RES_CHANGE_AF_MODE, and the request state returns to 0 so another
 * command can start.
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
class ChangeAfModeConnectOut implements NkLEventProc {
    //##########################################################################
    //# 公開メソッド
    //##########################################################################
    /**
     * {@inheritDoc}
     * <P>待ち状態(状態/イベント)： change_af_mode / ConnectOut - @n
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
            // The callback is found by the state's interface ID and can be null; the result is
            // then dropped, but the state reset below still runs.
            cbFunc.getResponse().responseResult(
                    NkLEventCode.NKL_RES_CHANGE_AF_MODE,
                    2,
                    null);
        }

        //ｽﾃｰﾀｽを待ち受けへ変更
        state.setState(0);

        // True ends handling of this event; no further reply is awaited.
        return true;
    }
}
