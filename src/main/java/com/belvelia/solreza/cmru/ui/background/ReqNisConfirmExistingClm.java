package com.belvelia.solreza.cmru.ui.background;

class ReqNisConfirmExistingClm implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object arg2, int arg1) {
        {
            StringBuilder sb = new StringBuilder();
            sb.append("ReqNisConfirmExistingClm").append(Integer.toString(baseevent));
        }
        String clmID;
        // arg2 must be a String; null is passed through unchanged.
        clmID = (String)arg2;
        service.mServerConnector.confirmExistingClm(clmID);
        state.setState(14);
        return false;
    }
}
