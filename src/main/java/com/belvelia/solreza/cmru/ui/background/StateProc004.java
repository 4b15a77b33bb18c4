/*
 * Replies to the request with result 0 and resets the state value to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc004 implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {

        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, 0, 0, null);
        state.setState(0);
        return false;
    }
}
