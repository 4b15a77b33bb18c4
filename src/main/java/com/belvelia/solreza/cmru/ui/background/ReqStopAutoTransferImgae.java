/*
 * Asks the PTP service to cancel the current image transfer, then sets the state to 9 and returns
 * false.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqStopAutoTransferImgae implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        self.mNkLPTPService.reqCancelTransferImage();
        status.setState(9);
        return false;
    }
}
