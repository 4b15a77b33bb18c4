/*
 * Handles the result code of the auto-transfer start order. A code of 0 requests the image for the
 * next object in the auto-transfer list, and force-ends the auto transfer if that request returns
 * non-zero. A null object or any non-zero code sets state 1 and sends the completion message with
 * arg1 1 and no progress object.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.camera.ptp.ptpcamera.structure.NkLObjectHandle;
import com.belvelia.solreza.cmru.ui.common.NkLImageInfo;

class ResAutoTransferStartOrder implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        NkLObjectHandle objectHandlePtr;
        if (null != object) {
            // A non-null object must be an Integer result code.
            int resultCode = (Integer) object;
            if (0 == resultCode) {
                objectHandlePtr = self.mNkLPTPService.getAutoTransferListObject();
                int ret = self.mNkLPTPService.reqCommonTransferGetImage(NkLImageInfo.NKL_TRANSFER_MODE.NKL_AUTO, objectHandlePtr, status);
                if (0 != ret) {
                    self.mNkLPTPService.forcEndAutoTransfer(status);
                }

            } else {
                status.setState(1);
                self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, 1, 0, null);
            }
        } else {
            status.setState(1);
            self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, 1, 0, null);
        }

        return false;
    }
}
