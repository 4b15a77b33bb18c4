/*
 * Asks the camera model controller to disconnect and waits on sync event 146 only if that request
 * was accepted. It then always sends the Bluetooth disconnect response with zero arguments.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqDisconnectBt implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        // 切断開始
        if( service.mBackgroundCameraModelCtrl.reqDisconnect() ) {
            service.mNkLPTPService.reqPtpSyncWaitEvent(146);
        }
        service.sendMessage( LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_DISCONNECT_BT , 0, 0, null );
        return false;
    }
}
