/*
 * Handles an image-fetch result by ending the automatic transfer instead of continuing it. Unlike
 * ResGetAutoTransferImage, it checks neither the event kind nor the list count. A non-null result
 * is first passed to resCommonAutoGetImage, and for non-cancel results the list is cleared before
 * the end request.
 */
package com.belvelia.solreza.cmru.ui.background;

/**
 * A null response ends with result 1. Otherwise cancel (7) force-ends and other results end with
 * code 13.
 */
class ResGetAutoTransferImgaeEnd implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        int result = 0;

        if (null == object) {
            status.setState(1);
            self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, 1, 0, self.mNkLPTPService.getAutoTransferProgress());
        } else {
            result = (Integer) object;
            self.mNkLPTPService.resCommonAutoGetImage(result);

            if (7 == result) {
                //キャンセルの場合
                self.mNkLPTPService.forcEndAutoTransfer(status);
            } else {
                self.mNkLPTPService.clearAutoTransferList();
                self.mNkLPTPService.reqEndCommonAutoTransferImage(status, 13);
            }
        }
        return false;
    }
}
