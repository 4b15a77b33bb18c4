/*
 * Works like ResAutoTransferStartOrderEnd but moves to state 12 on success. endTransfer runs for
 * any non-null object before the code is checked. A null object, a non-zero code or a failed
 * endTransfer sets state 1 and sends the completion message with arg1 1.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResAutoTransferStartOrderStop implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        if (null != object) {
            int resultCode = (Integer) object;
            boolean procRet = self.mBackgroundCameraModelCtrl.endTransfer();
            if (0 == resultCode && procRet) {
                status.setState(12);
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
