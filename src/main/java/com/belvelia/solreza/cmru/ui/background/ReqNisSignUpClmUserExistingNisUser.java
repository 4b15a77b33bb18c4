/*
 * Signs up a user through signUpClmUserWithExistingNisUser, passing only the CLM mail-news flag.
 * It then sets the state to 4.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.server.clm.data.NkLClmApiProductInfo;

class ReqNisSignUpClmUserExistingNisUser implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        NkLNISParameterSignUpClmUser nis_param = (NkLNISParameterSignUpClmUser)data;
        NkLClmApiProductInfo product = new NkLClmApiProductInfo(nis_param.getModelNumber(), nis_param.getSerialNumber());
        service.mServerConnector.signUpClmUserWithExistingNisUser(nis_param.getEmail(), nis_param.getPassword(), nis_param.getCountry(), nis_param.getTimezone(), nis_param.getLanguage(), product, nis_param.getMailNewsCLM());
        state.setState(4);
        return false;
    }
}
