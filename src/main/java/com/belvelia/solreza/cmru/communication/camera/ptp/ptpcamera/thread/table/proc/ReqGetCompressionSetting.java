/*
 * First step of a chain that fills an NkLGetDscInfo with camera settings. It reads the
 * compression-setting property 0x5004 if the camera supports it and awaits the reply in state 1.
 * If the property is unsupported, it writes the defaults camera type 1 and compression setting 0,
 * then goes straight to the next step. ReqGetSlot2ImageSaveMode in this document stores an earlier
 * response as the compression setting.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * getCompressionSetting
 *
 */
class ReqGetCompressionSetting implements NkLEventProc {

    /**
     * 関数テーブルから “プロシージャに入る” ときに呼ばれる共通関数
     *
     * @param mainThread      メインスレッドオブジェクト
     * @param procState       プロシージャステートオブジェクト
     * @param eventCode       イベントコード
     * @param data            固有データ
     * @return 処理が終了した場合は true
     */
    @Override
    public boolean proc(NkLMainThread mainThread, NkLProcState procState, int eventCode, Object data) {

        boolean bEnd = false;

        //圧縮設定プロパティ (0x5004) があれば取得、なければ0とする

        if (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) 20484)) {
            // The value is not stored here. It comes back as a later event and is written by the
            // step that handles it.
            int transaction = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                    20484, 0, 0, 0, null);

            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setTransactionID(transaction);
            procState.setState(1);
        } else {
            //無い場合は0のデフォルト値を利用
            NkLGetDscInfo dscProcState = (NkLGetDscInfo) procState;
            // Camera type 1 is set only on this fallback path. Here procState must be an
            // NkLGetDscInfo, or the cast fails.
            dscProcState.getDscInfo().setCameraType(1);
            dscProcState.getDscInfo().setCompressionSetting(0);
            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setState(1);

            // executeNextProc runs the next step at once, so this call can return true when the
            // rest of the chain also completes without waiting.
            bEnd = NkLProcCommon.executeNextProc(mainThread, procState);
        }

        return bEnd;
    }
}
