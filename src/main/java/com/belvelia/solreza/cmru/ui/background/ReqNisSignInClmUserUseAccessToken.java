/*
 * Calls the no-argument signInClmUser, ignores its data, and sets the state to 9.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqNisSignInClmUserUseAccessToken implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        service.mServerConnector.signInClmUser();
        state.setState(9);
        return false;
    }
}
