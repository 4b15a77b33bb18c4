/*
 * Sets the state to 4 first and then asks the PTP service to cancel the image transfer.
 */
package com.belvelia.solreza.cmru.ui.background;

/**
 * @brief 転送イベント処理
 */
class ReqEndManualTransfer implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        state.setState(4);
        service.mNkLPTPService.reqCancelTransferImage();
        return false;
    }
}
