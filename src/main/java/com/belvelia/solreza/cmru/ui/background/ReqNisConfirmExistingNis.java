package com.belvelia.solreza.cmru.ui.background;

class ReqNisConfirmExistingNis implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object arg2, int arg1) {
        {
            StringBuilder sb = new StringBuilder();
            sb.append("ReqNisConfirmExistingNis").append(Integer.toString(baseevent));
        }
        String accessTokenNis;
        // arg2 must be a String holding the access token.
        accessTokenNis = (String)arg2;
        service.mServerConnector.confirmExistingNis(accessTokenNis);
        state.setState(8);
        return false;
    }
}
