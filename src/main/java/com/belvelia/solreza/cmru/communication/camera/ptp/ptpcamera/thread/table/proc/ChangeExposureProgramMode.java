package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * 露出モードコマンド応答(成功)。
 */
class ChangeExposureProgramMode implements NkLEventProc {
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

        // ret stays false when a property read is queued, so the thread keeps waiting for the NKL_ID_GET_DEVICE_PROP_VALUE
        // response. It becomes true only through executeNextProc.
        boolean ret = false;
        // This handler assumes the state object is an NkLGetDscInfo; any other state type throws
        // ClassCastException.
        NkLGetDscInfo ps = (NkLGetDscInfo)state;
        //応答データがある場合
        if (optionData != null) {
            // Without response data, the stored exposure program mode is left unchanged rather
            // than reset.
            int mode =
                    NkLProcCommon.changeExposureProgramMode(
                            NkLProcCommon.convertCoreDataToInt(
                                    (NkLCoreEventData)optionData));
            //取得したモードをセット
            ps.getDscInfo().setExposureProgramMode(mode);
        }

        //レンズ収納警告サポートチェック
        if (NkLProcCommon.checkSupportProperty(thread.getMainData(),
                (short) -12132)  == true) {
            //プロパティ値の取得を依頼
            int transactionID = thread.getPTPCore().setCommandQueue(
                    NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                    53404,
                    0, 0, 0, null);

            //出力項目の設定
            ps.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            // The transaction ID is kept so the NKL_ID_GET_DEVICE_PROP_VALUE response for this property request can be
            // matched. The wait code alone does not identify which request answered.
            ps.setTransactionID(transactionID);
            //ｽﾃｰﾀｽをプロパティ取得待ちへ変更
            state.setState(6);
        } else {
            // If the property is unsupported, the warning is forced to false so the info never
            // keeps a stale value.
            ps.getDscInfo().setRetractableLensWarning(false);
            //待ちイベントのセット
            ps.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            //ｽﾃｰﾀｽをプロパティ取得待ちへ変更
            ps.setState(6);

            // Both branches leave the state at 6 waiting on NKL_ID_GET_DEVICE_PROP_VALUE. Here no command was sent, so the
            // next step runs immediately instead of waiting for a reply.
            ret = NkLProcCommon.executeNextProc(thread, state);
        }

        return ret;
    }
}
