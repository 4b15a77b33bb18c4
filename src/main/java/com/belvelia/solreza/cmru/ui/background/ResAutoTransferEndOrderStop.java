/*
 * Sets state 1 and sends a stop-transfer response with result 0 and no object; the received object
 * is ignored.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResAutoTransferEndOrderStop implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService self, NkLServiceState status, int what, Object object, int msgID) {
        int result = 0;
        status.setState(1);

        self.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_STOP_TRANSFER, result, 0, null);
        return false;
    }
}
