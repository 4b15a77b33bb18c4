/*
 * Sets state 1 and sends the auto-transfer completion message with result 0 and the current
 * progress; the received object is ignored.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResAutoTransferEndOrderEnd implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        int result = 0;

        status.setState(1);

        self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, result, 0, self.mNkLPTPService.getAutoTransferProgress());
        return false;
    }
}
