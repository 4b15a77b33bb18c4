/*
 * Cancels the image transfer and moves the state to 10 only while the auto-transfer list still
 * holds objects. With an empty list, nothing happens.
 */
package com.belvelia.solreza.cmru.ui.background;

/**
 * @brief 自動転送イベント処理
 */
class ReqEndAutoTransferGetImage implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        //自動転送要求を取り消す
        if( 0 < service.mNkLPTPService.getAutoTransferListObjectNum() ) {
            service.mNkLPTPService.reqCancelTransferImage();
            state.setState(10);
        }
        return false;
    }
}
