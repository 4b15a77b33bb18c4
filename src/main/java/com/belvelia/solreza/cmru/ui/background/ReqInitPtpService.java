/*
 * When mService is set, starts the PTP service and then binds to it, and after each call waits on
 * its sync event. The init response and state 1 follow either way.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqInitPtpService implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {

        if (service.mService != null) {
            // PtpService起動
            service.onStartService();
            service.mNkLPTPService.reqPtpSyncWaitEvent(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_SVC_START);

            // PtpServiceに接続
            service.onBindService();
            service.mNkLPTPService.reqPtpSyncWaitEvent(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_SVC_BIND);
        }
        service.sendMessage( LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_INIT_PTPSERVICE , 0 , 0 , null);
        state.setState(1);
        return false;
    }
}
