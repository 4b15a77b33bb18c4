/*
 * Sets state 1 and sends the auto-transfer completion message with the current progress. The
 * result is the Integer in the object, or 1 when the object is null; a non-null object must be an
 * Integer.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResAutoTransferEndOrder implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        int result = 1;
        if (null != object) {
            result = (Integer) object;
        }
        status.setState(1);
        self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, result, 0, self.mNkLPTPService.getAutoTransferProgress());
        return false;
    }
}
