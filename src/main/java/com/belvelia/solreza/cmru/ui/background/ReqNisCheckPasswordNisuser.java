package com.belvelia.solreza.cmru.ui.background;

class ReqNisCheckPasswordNisuser implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object arg2, int arg1) {
        {
            StringBuilder sb = new StringBuilder();
            sb.append("ReqNisCheckPasswordNisuser").append(Integer.toString(baseevent));
        }
        // A null arg2 does nothing, and the state is not changed.
        if(null!=arg2) {
            NkLNISParameterSignInClmUser nis_param = (NkLNISParameterSignInClmUser) arg2;
            service.mServerConnector.checkPasswordNisUser(nis_param.getEmail(), nis_param.getPassword());
            state.setState(13);
        }
        return false;
    }
}
