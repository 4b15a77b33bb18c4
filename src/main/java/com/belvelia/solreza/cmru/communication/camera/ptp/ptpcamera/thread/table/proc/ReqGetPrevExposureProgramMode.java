/*
 * Reads exposure program mode 0x500E, if the camera supports it, and awaits the reply in state 4.
 * Otherwise it skips to state 5 and runs the next step at once, without writing any default value.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

/**
 * getPrevExposureProgramMode
 *
 */
class ReqGetPrevExposureProgramMode implements NkLEventProc {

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

        //露出プログラムモード (0x500E) を取得する
        if (NkLProcCommon.checkSupportProperty(mainThread.getMainData(), (short) 20494)) {
            // Unlike the other property reads in this document, this request passes 4 as its fifth
            // argument.
            int transactionId = mainThread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                    20494,
                    0, 0, 4, null);

            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            procState.setTransactionID(transactionId);
            procState.setState(4);
        } else {
            //無い場合は次へ進める

            procState.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
            // The skip uses state 5, not 4, so that the next step can tell no reply was requested.
            procState.setState(5);

            bEnd = NkLProcCommon.executeNextProc(mainThread, procState);
        }

        return bEnd;
    }
}
