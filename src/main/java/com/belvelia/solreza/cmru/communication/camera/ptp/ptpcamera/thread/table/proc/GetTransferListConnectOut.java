/*
 * Handles a transfer list request that finds no connection. It reports result code 29 for
 * NKL_RES_GET_TRANSFER_LIST with no data, then returns the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/** 未接続エラー */
class GetTransferListConnectOut implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread cThread, NkLProcState cContext, int widCmd, Object dwPar) {
        // The camera interface is looked up by the ID the state holds. If the lookup gives null,
        // no report is sent, but the state is still reset and true is returned.
        NkLPTPCameraIF nikon = cThread.getPtpCameraIF(cContext.getPtpCameraIFID());
        if (null != nikon) {
            nikon.getResponse().responseResult(
                NkLEventCode.NKL_RES_GET_TRANSFER_LIST,
                29, null);
        }

        cContext.setState(0);
        return true;
    }
}
