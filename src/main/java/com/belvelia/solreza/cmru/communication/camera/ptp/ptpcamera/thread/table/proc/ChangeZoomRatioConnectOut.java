/*
 * Cancels a pending zoom ratio change after the connection is lost: the registered callback
 * receives NKL_RES_CHANGE_ZOOM_RATIO with code 2, and the request state is set back to 0 so new
 * commands can be processed.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * ズーム倍率ｺﾏﾝﾄﾞ応答(接続解除)。
 */
class ChangeZoomRatioConnectOut implements NkLEventProc {
    //##########################################################################
    //# 公開メソッド
    //##########################################################################
    /**
     * {@inheritDoc}
     * <P>待ち状態(状態/イベント)： change_zoom_ratio / ConnectOut - @n
     * ズーム倍率変更応答(接続解除)。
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
            // Looked up through the state's interface ID; when no callback exists the result is
            // not delivered, but the state reset still runs.
            cbFunc.getResponse().responseResult(
                    NkLEventCode.NKL_RES_CHANGE_ZOOM_RATIO,
                    2,
                    null);
        }

        //ｽﾃｰﾀｽを待ち受けへ変更
        state.setState(0);

        // True reports the event as fully processed; nothing else is queued.
        return true;
    }
}
