/*
 * Completes a WMA information request. It clears the temperature mark in the gathered info,
 * reports code 1 for NKL_RES_GET_WMA_INFO with the state object itself as the data, and resets the
 * state to 0.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.api.NkLPTPCameraIF;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLGetWmaInfo;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

/** WMA情報取得成功 */
class GetWmaInfoOK implements NkLEventProc {

    @Override
    public boolean proc(NkLMainThread cThread, NkLProcState cContext, int widCmd, Object dwPar) {
        // The state must be an NkLGetWmaInfo, or the cast throws.
        NkLGetWmaInfo cMyContext = (NkLGetWmaInfo)cContext;
        //温度警告マーク無効化
        cMyContext.getWmaInfo().setNccTemperatureMark(0);

        NkLPTPCameraIF nikon = cThread.getPtpCameraIF(cContext.getPtpCameraIFID());
        if (null != nikon) {
            // The mark is cleared before this call, so the reported object already holds 0. The
            // state reset comes after the report.
            nikon.getResponse().responseResult(
                NkLEventCode.NKL_RES_GET_WMA_INFO,
                1, cMyContext);
        }

        cContext.setState(0);
        return true;
    }
}
