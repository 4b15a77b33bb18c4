/*
 * Queues a read of device property 0xD1A4, records its transaction ID and wait code, then waits in
 * state 12 for the reply by returning false. Nothing is checked beforehand, so the command is sent
 * whether or not the camera lists that property, unlike the checks in GetLVImageAndChkCommon.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcore.construct.NkLCoreConstructs;

class GetLVImageAndChkGetLVCondition implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread thread, NkLProcState state, int event, Object data) {

        // ライブビューコンディション取得
        int transactionID = thread.getPTPCore().setCommandQueue(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE,
                        0xD1A4,
                        0x00000000,
                        0x00000000,
                        0x00000000,
                        null);
        state.setWaitEventCode(NkLCoreConstructs.NKL_ID_GET_DEVICE_PROP_VALUE);
        state.setTransactionID(transactionID);

        // ライブビューコンディション取得状態設定
        state.setState(12);

        return false;
    }
}
