/*
 * Handles the exposure program mode reply during live view start and picks the next step. The mode
 * comes from the reply when present, otherwise from the value already stored in the state. A
 * shutter speed of -1 with any mode other than 1 ends the start with result 103; otherwise the
 * lens type property is read, or, if that property is not supported, the next step runs at once.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLStartLiveView;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * 露出モードコマンド応答(成功)。
 */
class ChangeProgramModeAndGetLensSort implements NkLEventProc {
    //##########################################################################
    //# 公開メソッド
    //##########################################################################
    /**
     * {@inheritDoc}
     * <P>待ち状態(状態/イベント)： exposure_program_mode / OK - @n
     * 露出モード応答(成功)。
     * </P>
     */
    @Override
    public boolean proc(final NkLMainThread thread,     // Session
            final NkLProcState state,                   // Stateクラス
            final int eventCode,                        // EventCode
            final Object optionData) {                  // NkLCoreEventData

        // ret stays false when a lens property read is queued, so the event stays pending until
        // the NKL_ID_GET_DEVICE_PROP_VALUE reply.
        boolean ret = false;
        // The cast requires this handler to be used only with NkLStartLiveView states.
        NkLStartLiveView ps = (NkLStartLiveView)state;
        int mode;
        //応答データがある場合
        if (optionData != null) {
            // Raw reply data is turned into an int and then mapped by changeExposureProgramMode
            // before any comparison.
            mode =
                    NkLProcCommon.changeExposureProgramMode(
                            NkLProcCommon.convertCoreDataToInt(
                                    (NkLCoreEventData)optionData));
            // Stored so later steps read the mode the camera reported.
            ps.setExposureProgramMode(mode);
        } else {
            // Without reply data, the previously stored mode is used unchanged.
            mode = ps.getExposureProgramMode();
        }

        //Shutter速度がバルブで且つモードが1以外の場合エラー終了
        if ((ps.getShutterSpeed() == -1)
                && (mode != 1)) {
            //ｺｰﾙﾊﾞｯｸの取得
            NkLPTPCameraIF cbFunc =
                    thread.getPtpCameraIF(state.getPtpCameraIFID());
            //ｺｰﾙﾊﾞｯｸが存在する
            if (cbFunc != null) {
                // Example: shutter speed -1 with mode 3 reaches here and reports 103; shutter
                // speed -1 with mode 1 goes on to the lens query instead.
                cbFunc.getResponse().responseResult(
                        NkLEventCode.NKL_RES_START_LIVE_VIEW,
                        103,
                        null);
            }

            // True ends the event here because no further command is queued.
            ret = true;
        } else {
            //レンズ種別を取得
            if (NkLProcCommon.checkSupportProperty(thread.getMainData(),
                    (short) -12063) == true) {
                // The support check above passes -12063 as a short, the same 16-bit value as the
                // 53473 requested here (65536 - 12063).
                int transactionID = thread.getPTPCore().setCommandQueue(
                            NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                            53473,
                            0, 0, 0, null);

                //出力項目の設定
                ps.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                // The transaction ID lets the NKL_ID_GET_DEVICE_PROP_VALUE reply in state 6 be matched to this request.
                ps.setTransactionID(transactionID);
                //ｽﾃｰﾀｽをプロパティ取得待ちへ変更
                ps.setState(6);
            } else {
                //待ちイベントのセット
                ps.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
                //ｽﾃｰﾀｽをプロパティ取得待ちへ変更
                state.setState(6);

                // No request was sent, so executeNextProc runs the state-6 step directly and its
                // result becomes the return value.
                ret = NkLProcCommon.executeNextProc(thread, state);
            }
        }

        // False only when the property read was queued and its reply is still awaited.
        return ret;
    }
}
