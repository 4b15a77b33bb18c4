/*
 * Stores the slot-2 image save mode from the previous reply, then reads the property the code
 * treats as shutter speed. The support check uses (short) -12032; the request uses 53504, which is
 * the same 16-bit code. If the property is supported, the reply is awaited in state 3. If not,
 * shutter speed defaults to 65537 and the chain advances without waiting.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * getShutter
 *
 */
class ReqGetShutterSpeed implements NkLEventProc {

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

        //ひとつ前の処理で取得したスロット2画像保存モードを設定する
        if (data != null) {
            NkLCoreEventData eventData = (NkLCoreEventData) data;

            // The reply is converted to an int and stored unchanged. A null data keeps whatever
            // slot-2 value was already set.
            int slot2imageSaveMode = NkLProcCommon.convertCoreDataToInt(eventData);

            NkLGetDscInfo dscProcState = (NkLGetDscInfo) procState;
            dscProcState.getDscInfo().setSlot2imageSaveMode(slot2imageSaveMode);
        }

        // The short cast is required by checkSupportProperty. -12032 + 65536 = 53504, so it
        // matches the command argument below.
        if (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -12032))
        {
            //シャッタ速度の取得
            int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                    53504, 0, 0, 0, null);

            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setTransactionID(transactionId);
            procState.setState(3);
        } else {
            NkLGetDscInfo dscProcState = (NkLGetDscInfo) procState;
            // This default is written only when the property is unsupported.
            // ReqGetExposureProgramMode overwrites it with the next reply value when one arrives.
            dscProcState.getDscInfo().setShutterSpeed(65537);
            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setState(3);

            // No command was queued, so executeNextProc continues the chain here, and its result
            // is returned.
            bEnd = NkLProcCommon.executeNextProc(mainThread, procState);
        }

        return bEnd;
    }
}
