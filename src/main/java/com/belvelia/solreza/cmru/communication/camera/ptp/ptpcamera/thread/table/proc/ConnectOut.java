/*
 * Handles a lost connection: stops the live view update, device-info and event timers, resets main
 * state to 0, sends NKL_NOTIFY_DISCONNECT and ends the request.
 */
package com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.table.proc;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.construct.NkLEventCode;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLEventProc;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.NkLMainThread;
import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.thread.state.NkLProcState;

class ConnectOut
        implements NkLEventProc
{
    @Override
    public boolean proc(NkLMainThread req, NkLProcState state, int request, Object fromCore)
    {
        //ライブビュー画像定期更新停止
        req.getMainData().stopUpdateLiveViewTimer();
        //DeviceInfo定期発行停止
        req.getMainData().deleteCheckDeviceInfoTimer();
        //イベント定期発行停止
        req.getMainData().deleteCheckEventTimer();

        req.setMainState(0);
        // Unlike the other handlers shown, it reports through a notification rather than a
        // per-caller responseResult, so no interface lookup is needed.
        req.executeNotify(NkLEventCode.NKL_NOTIFY_DISCONNECT, null);
        state.setState(0);
        return true;
    }
}
