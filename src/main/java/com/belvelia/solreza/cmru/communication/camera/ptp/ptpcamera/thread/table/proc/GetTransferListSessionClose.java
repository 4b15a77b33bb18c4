/*
 * Handles a session close during a transfer list request. It reports result code 2 for
 * NKL_RES_GET_TRANSFER_LIST with no data and returns the state to 0. GetTransferListOK reports the
 * same code when a reply has the wrong data type.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/** 転送リスト取得中のセッションクローズ */
class GetTransferListSessionClose implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread cThread, NkLProcState cContext, int widCmd, Object dwPar) {
        // If no interface is found for the state's ID, the report is skipped but the state still
        // resets.
        NkLPTPCameraIF nikon = cThread.getPtpCameraIF(cContext.getPtpCameraIFID());
        if (null != nikon) {
            nikon.getResponse().responseResult(
                NkLEventCode.NKL_RES_GET_TRANSFER_LIST,
                2, null);
        }

        cContext.setState(0);
        return true;
    }
}
