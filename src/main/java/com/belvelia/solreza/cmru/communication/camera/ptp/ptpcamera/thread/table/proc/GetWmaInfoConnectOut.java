/*
 * Handles a WMA information request that finds no connection. It reports code 2 for
 * NKL_RES_GET_WMA_INFO with no data, then resets the state to 0. GetWmaInfoErr and
 * GetWmaInfoSessionClose report the same code.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/** 未接続エラー */
class GetWmaInfoConnectOut implements NkLEventProc {
    @Override
    public boolean proc(NkLMainThread cThread, NkLProcState cContext, int widCmd, Object dwPar) {
        // If no interface matches the state's ID, nothing is reported, but the state is still
        // reset.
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
