/*
 * Signs in with the email and password held in data, then moves the state to 10.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqNisSignInClmUser implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        // data must be NkLNISParameterSignInClmUser; null throws.
        NkLNISParameterSignInClmUser nis_param = (NkLNISParameterSignInClmUser)data;
        service.mServerConnector.signInClmUser(nis_param.getEmail(), nis_param.getPassword());
        state.setState(10);
        return false;
    }
}
