package com.belvelia.solreza.cmru.ui.background;

class ReqNisConfirmExistingClm implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        {
            StringBuilder sb = new StringBuilder();
            sb.append("ReqNisConfirmExistingClm").append(Integer.toString(baseevent));
        }
        String clmID;
        // data must be a String; null is passed through unchanged.
        clmID = (String)data;
        service.mServerConnector.confirmExistingClm(clmID);
        state.setState(14);
        return false;
    }
}
