/*
 * Tears down the link in order: a camera model disconnect, then a device disconnect, then a device
 * close. Each step waits on its sync event only when the call returns true. The device steps run
 * only when mService is set, and the Wi-Fi disconnect response is always sent.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqDisconnectWiFi implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        // 切断開始
        if( service.mBackgroundCameraModelCtrl.reqDisconnect() ) {
            service.mNkLPTPService.reqPtpSyncWaitEvent(146);
        }
        if (service.mService != null) {
            // 切断する
            if (true == service.onDisconnectDevice()) {
                service.mNkLPTPService.reqPtpSyncWaitEvent(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_DEV_DISCONNECT);
            }
            // Close is tried even when the disconnect call fails, so the device is always asked to
            // close.
            if (true == service.onCloseDevice()) {
                service.mNkLPTPService.reqPtpSyncWaitEvent(LSBackgroundServiceConst.NKL_MESSAGE_WIFI_DEV_CLOSE);
            }
        }
        service.sendMessage( LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_DISCONNECT_WIFI , 0, 0, null );
        return false;
    }
}
