/*
 * Stores the shutter speed from the previous reply, then asks for the exposure program mode. It
 * prefers property 0xF001 and awaits that reply in state 4. Failing that, it reads 0x500E and
 * awaits the reply in state 5. If neither is supported, it writes the default 1 and advances at
 * once. The later step, which uses the mode, therefore gets its value from one of three sources.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * getExposureProgramMode
 *
 */
class ReqGetExposureProgramMode implements NkLEventProc {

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

        // A null data means no reply was passed in, for example when the earlier step used its
        // default. The shutter speed already in the NkLGetDscInfo is then kept.
        if (data != null) {
            //ひとつ前の処理で取得したシャッタースピードを NkLGetDscInfo に設定する
            NkLCoreEventData eventData = (NkLCoreEventData) data;
            // convertCoreDataToInt reduces the property reply to an int. That int is stored
            // unchanged as the shutter speed.
            int shutterSpeed = NkLProcCommon.convertCoreDataToInt(eventData);

            NkLGetDscInfo dscProcState = (NkLGetDscInfo) procState;
            dscProcState.getDscInfo().setShutterSpeed(shutterSpeed);
        }

        //対応していればプロパティ 0xF001 を取得
        if (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -4095)) {
            // (short) -4095 and 61441 both denote 0xF001. The separate state 4 lets the reply
            // handler tell this property apart from 0x500E.
            int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                    61441, 0, 0, 0, null);
            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setTransactionID(transactionId);
            procState.setState(4);
        }
        //無ければ露出プログラムモード (0x500E) を取得
        else if (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) 20494)) {
            // (short) 20494 equals 20494, so no sign change occurs for 0x500E.
            int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                    20494, 0, 0, 0, null);
            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setTransactionID(transactionId);
            procState.setState(5);
        } else {

            //無い場合は1のデフォルト値を利用して次へ進める
            NkLGetDscInfo dscProcState = (NkLGetDscInfo) procState;
            // Default mode 1 is used only when neither property can be read.
            dscProcState.getDscInfo().setExposureProgramMode(1);
            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setState(5);

            // No transaction ID is stored on this path, because nothing was queued. The next step
            // runs within this call.
            bEnd = NkLProcCommon.executeNextProc(mainThread, procState);
        }

        return bEnd;
    }
}
