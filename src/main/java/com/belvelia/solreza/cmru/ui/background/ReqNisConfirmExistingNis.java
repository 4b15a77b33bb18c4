/*
 * Passes the access token held in data to confirmExistingNis and moves the state to 8.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqNisConfirmExistingNis implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        String accessTokenNis;
        // data must be a String holding the access token.
        accessTokenNis = (String)data;
        service.mServerConnector.confirmExistingNis(accessTokenNis);
        state.setState(8);
        return false;
    }
}
