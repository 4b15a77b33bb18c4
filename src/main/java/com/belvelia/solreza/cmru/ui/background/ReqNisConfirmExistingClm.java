package com.belvelia.solreza.cmru.ui.background;

class ReqNisConfirmExistingClm implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        String clmID;
        // data must be a String; null is passed through unchanged.
        clmID = (String)data;
        service.mServerConnector.confirmExistingClm(clmID);
        state.setState(14);
        return false;
    }
}
