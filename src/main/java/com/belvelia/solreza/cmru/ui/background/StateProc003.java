/*
 * Replies to the request with result 1 and leaves the state as it is by writing back its current
 * value.
 */
package com.belvelia.solreza.cmru.ui.background;

class StateProc003 implements NkLServiceEventProc {
    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state,int message, Object arg, int requestCode) {

        service.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_TYPE_RES | requestCode, 1, 0, null);
        state.setState(state.getState());
        return false;
    }
}
