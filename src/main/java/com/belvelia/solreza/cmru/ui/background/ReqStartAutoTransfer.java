/*
 * Starts an automatic transfer. It seeds the progress total from the auto-transfer list count and
 * asks the camera model control to start. On success it sets state 5, deletes error files, shows
 * the transfer notification and broadcasts the start. On failure it only sends the auto-transfer
 * completion message with arg1 1.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;
import com.belvelia.solreza.cmru.ui.common.NkLImageModel;

class ReqStartAutoTransfer implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        boolean procRet = false;

        // The total is taken from the list before the start is attempted, so it is set even when
        // the start then fails.
        self.mNkLPTPService.mAutoTransferProgres.setTotalFile(self.mNkLPTPService.getAutoTransferListObjectNum());
        procRet = self.mBackgroundCameraModelCtrl.startTransfer();
        if (procRet) {
            // A setting value of 1 selects transfer size 1; any other value selects 0.
            if(1 == self.getSettingValue("key_auto_import_picture_size")){
                self.mNkLPTPService.setAutoTransferSize(1);
            } else {
                self.mNkLPTPService.setAutoTransferSize(0);
            }
            status.setState(5);

            NkLImageModel model = new NkLImageModel();
            model.initializeImageModel(self);
            model.deleteErrorFiles();

            //送信中の通知に変更する
            if (!self.mNkLPTPService.mIsNotificationDisp) {
                // The flag is set before the notification is sent, so later starts skip it for as
                // long as the flag stays true.
                self.mNkLPTPService.mIsNotificationDisp = true;
                self.sendNotificationMessageWhenBackground("service_notify_now_auto_transfer", null);
            }
            // 自動転送の開始ブロードキャスト
            self.mNkLPTPService.sendBroadcastStartTransfer(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO);

        } else {
            self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, 1, 0, null);
        }
        return false;
    }
}
