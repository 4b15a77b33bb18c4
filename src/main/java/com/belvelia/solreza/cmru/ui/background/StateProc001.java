/*
 * Replies to the request with result 0 and sets the state to 1. The response code is the response
 * type ORed with the request code.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc001 implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int message, Object arg, int requestCode) {

        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, 0, 0, null);
        state.setState(1);
        return false;
    }
}
