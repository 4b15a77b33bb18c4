/*
 * Ends a failed transfer list request. NkLProcCommon.convertResponse turns the core event into a
 * result code, which is reported under NKL_RES_GET_TRANSFER_LIST with no data; the state then goes
 * back to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.queue.NkLCoreEventData;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/** 転送リスト取得エラー */
class GetTransferListErr implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread cThread, NkLProcState cContext, int widCmd, Object dwPar) {
        NkLPTPCameraIF nikon = cThread.getPtpCameraIF(cContext.getPtpCameraIFID());
        if (null != nikon) {
            // dwPar must be an NkLCoreEventData, since it is cast without a check. The cast only
            // runs when the interface lookup succeeds.
            nikon.getResponse().responseResult(
                NkLEventCode.NKL_RES_GET_TRANSFER_LIST,
                NkLProcCommon.convertResponse((NkLCoreEventData) dwPar), null);
        }

        // The reset runs whether or not a report went out, so the state leaves this request either
        // way.
        cContext.setState(0);
        return true;
    }
}
