/*
 * Sets the state to 7 and nothing else; the event data and message ID are ignored.
 */
package com.belvelia.solreza.cmru.ui.background;

/**
 * @brief 自動転送イベント処理
 */
class ReqEndAutoTransferStartOrder implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        //StartOrder終了を待つ場合
        state.setState(7);
        return false;
    }
}
