/*
 * Ends a failed WMA information request. Unlike GetTransferListErr, it ignores the event data and
 * reports the fixed code 2 for NKL_RES_GET_WMA_INFO with no data, then returns the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/** WMA情報取得エラー */
class GetWmaInfoErr implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread cThread, NkLProcState cContext, int widCmd, Object dwPar) {
        NkLPTPCameraIF nikon = cThread.getPtpCameraIF(cContext.getPtpCameraIFID());
        if (null != nikon) {
            nikon.getResponse().responseResult(
                NkLEventCode.NKL_RES_GET_WMA_INFO,
                2, null);
        }

        // The reset runs whether or not a report went out, so the next event sees state 0.
        cContext.setState(0);
        return true;
    }
}
