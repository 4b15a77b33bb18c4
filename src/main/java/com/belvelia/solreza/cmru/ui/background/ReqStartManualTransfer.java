/*
 * Starts a manual transfer of the next object in the manual transfer list by requesting its image
 * with the shared state. A return of 0 shows the sending notification and broadcasts the manual
 * start. Any other return force-ends the manual transfer with the same state.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;

class ReqStartManualTransfer implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        NkLObjectHandle targetObject = self.mNkLPTPService.getManualTransferListObject();
        int ret = self.mNkLPTPService.reqCommonTransferGetImage(NkLImageInfo.NKL_TRANSFER_MODE.NKL_MANUAL, targetObject, status);
        if (0 == ret) {
            //送信中の通知に変更する
            self.sendNotificationMessageWhenBackground("service_notify_now_manual_transfer", null);
            // マニュアル転送の開始ブロードキャスト
            self.mNkLPTPService.sendBroadcastStartTransfer(NkLImageInfo.NKL_TRANSFER_MODE.NKL_MANUAL);
        } else {
            self.mNkLPTPService.forcEndManualTransfer(status);
        }

        return false;
    }
}
