/*
 * Handles an error return from the core layer for an ObjectInfo request. The result code is not
 * fixed: NkLProcCommon.convertResponse computes it from the NkLCoreEventData. It is sent with null
 * data under NKL_RES_GET_OBJECT_INFO before the process state is reset to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLResponse;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/**
 * ObjectInfo要求で、PTPCoreリターン値がエラーの場合に、 <br>
 * PTPカメラ層プロセスの初期状態へ遷移する処理.
 */
class GetObjectInfoErr implements NkLEventProc {

    @Override
    public boolean proc(
            final NkLMainThread mainThread,
            final NkLProcState procState,
            final int eventCode,
            final Object eventData
    ) {
        // PTPCoreリターン値を解析し、応答コードを返す.
        final NkLPTPCameraIF ptpCameraIF =
                mainThread.getPtpCameraIF(procState.getPtpCameraIFID());
        // The cast of eventData and the conversion run only when an interface is found, so without
        // one the event data is never touched.
        if (ptpCameraIF != null) {
            final NkLResponse response =
                    ptpCameraIF.getResponse();
            // eventData must be an NkLCoreEventData for this cast. The converted code is passed on
            // as the result instead of a constant.
            response.responseResult(NkLEventCode.NKL_RES_GET_OBJECT_INFO,
                    NkLProcCommon.convertResponse((NkLCoreEventData) eventData),
                    null
            );
        }
        // B: PTPカメラ層プロセスの初期状態へ遷移する.
        procState.setState(0);
        // The reset is outside the null check, so a lost interface still leaves the process in
        // state 0 rather than waiting.
        return true;
    }
}
