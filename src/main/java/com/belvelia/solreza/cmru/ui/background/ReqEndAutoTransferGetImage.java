package com.belvelia.solreza.cmru.ui.background;

/**
 * @brief 自動転送イベント処理
 */
class ReqEndAutoTransferGetImage implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object arg2, int arg1) {
        //自動転送要求を取り消す
        if( 0 < service.mNkLPTPService.getAutoTransferListObjectNum() ) {
            service.mNkLPTPService.reqCancelTransferImage();
            state.setState(10);
            // arg2 identifies the caller and is used only for the trace text.
            if( null != arg2 ) {
                StringBuilder sb = new StringBuilder();
                sb.append("ReqEndAutoTransferGetImage called from ").append(arg2);
            }
        }
        return false;
    }
}
