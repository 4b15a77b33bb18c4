/*
 * Queues a device temperature query when the camera lists that operation, and otherwise moves on
 * without sending one; both paths leave the state at 4 with the temperature event code as the wait
 * code.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkCheckTempareture implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int event, Object data) {

        // The flag stays false on the supported path because the handler must wait for the
        // temperature reply.
        boolean exitFlag = false;

        // 該当オペレーションがサポートされているとき
        if (true == NkLProcCommon.checkSupportOpereation(thread.getMainData(), NkLCoreConstructs.NKL_NCC_GET_DEVICE_TEMPERTURE)) {
            // 機器の温度確認
            int transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE, 0x00000000, 0x00000000, 0x00000000, 0x00000000, null);
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            state.setTransactionID(transactionID);

            // ライブビューイメージ取得ステータス設定
            state.setState(4);
        } else {
            // 機器の温度確認完了待ち
            state.setWaitEventCode(NkLCoreConstructs.NKL_ID_NCC_GET_DEVICE_TEMPERTURE);
            // ライブビューイメージ取得ステータス設定
            state.setState(4);

            // No command is sent here, so NkLProcCommon.executeNextProc runs the next step
            // directly and its result becomes this handler's return value.
            exitFlag = NkLProcCommon.executeNextProc(thread, state);
        }
        return exitFlag;
    }
}
