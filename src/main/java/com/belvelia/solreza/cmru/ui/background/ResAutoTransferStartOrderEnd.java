/*
 * Handles the start-order result by ending the camera model's transfer. When an object is present,
 * endTransfer runs before the code is checked, so the transfer is ended even for a non-zero code.
 * With a null object, endTransfer is not called.
 */
package com.belvelia.solreza.cmru.ui.background;

/**
 * State 13 needs both result 0 and a successful end order; anything else ends with result 1.
 */
class ResAutoTransferStartOrderEnd implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        if (null != object) {
            int resultCode = (Integer) object;
            boolean procRet = self.mBackgroundCameraModelCtrl.endTransfer();
            if (0 == resultCode && procRet) {
                status.setState(13);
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
