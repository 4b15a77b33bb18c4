package com.belvelia.solreza.cmru.ui.background;

class ReqNisCheckPasswordNisuser implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        // A null data does nothing, and the state is not changed.
        if(null!=data) {
            NkLNISParameterSignInClmUser nis_param = (NkLNISParameterSignInClmUser) data;
            service.mServerConnector.checkPasswordNisUser(nis_param.getEmail(), nis_param.getPassword());
            state.setState(13);
        }
        return false;
    }
}
