/*
 * Handles a session close during a WMA information request. It reports code 2 for
 * NKL_RES_GET_WMA_INFO with no data and then sets the state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/** WMA情報取得中のセッションクローズ */
class GetWmaInfoSessionClose implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread cThread, NkLProcState cContext, int widCmd, Object dwPar) {
        // A null lookup skips only the report; the state reset and the true result still follow.
        NkLPTPCameraIF nikon = cThread.getPtpCameraIF(cContext.getPtpCameraIFID());
        if (null != nikon) {
            nikon.getResponse().responseResult(
                NkLEventCode.NKL_RES_GET_WMA_INFO,
                2, null);
        }

        cContext.setState(0);
        return true;
    }
}
