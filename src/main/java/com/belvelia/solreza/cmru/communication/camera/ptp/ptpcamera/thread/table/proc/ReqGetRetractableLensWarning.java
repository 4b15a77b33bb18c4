/*
 * Stores the exposure program mode from the previous reply and then asks for property 0xD09C. The
 * reply is awaited in state 6. If the property is unsupported, the retractable-lens warning is set
 * to false and the chain advances immediately. ReqGetStorageIds below converts a later reply into
 * this warning flag.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetDscInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * getRetractableLensWarning
 *
 */
class ReqGetRetractableLensWarning implements NkLEventProc {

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

        //ひとつ前の処理で取得した露出プログラムモードを設定する
        if (data != null) {
            // A null data leaves the exposure program mode already stored, such as the default 1
            // from ReqGetExposureProgramMode.
            NkLCoreEventData eventData = (NkLCoreEventData) data;
            int exposureProgramModeEx = NkLProcCommon.convertCoreDataToInt(eventData);

            NkLGetDscInfo dscProcState = (NkLGetDscInfo) procState;
            dscProcState.getDscInfo().setExposureProgramMode(exposureProgramModeEx);
        }

        //対応していればプロパティ 0xD09C を取得する
        if (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) -12132)) {
            // (short) -12132 + 65536 = 53404, which is 0xD09C, so the support check and the
            // request name the same property.
            int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                    53404, 0, 0, 0, null);

            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setTransactionID(transactionId);
            procState.setState(6);
        } else {
            //無い場合はデフォルト値で次へ進む
            NkLGetDscInfo dscProcState = (NkLGetDscInfo) procState;
            // When the camera lacks the property, the warning is cleared explicitly, so no value
            // left from earlier is reported.
            dscProcState.getDscInfo().setRetractableLensWarning(false);

            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setState(6);

            // Both paths use state 6, so the following step runs the same way whether it was
            // reached by a reply or directly from here.
            bEnd = NkLProcCommon.executeNextProc(mainThread, procState);
        }

        return bEnd;
    }
}
