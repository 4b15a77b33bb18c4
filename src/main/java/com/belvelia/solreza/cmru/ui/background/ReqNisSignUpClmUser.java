/*
 * Signs up a new user, passing the email, password, country, timezone, language, product info and
 * both mail-news flags from data. It then moves the state to 3.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.server.clm.data.NkLClmApiProductInfo;

class ReqNisSignUpClmUser implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        // data must be NkLNISParameterSignUpClmUser; both the CLM and NIS mail-news flags are
        // sent.
        NkLNISParameterSignUpClmUser nis_param = (NkLNISParameterSignUpClmUser)data;
        // The product info holds only the model and serial numbers.
        NkLClmApiProductInfo product = new NkLClmApiProductInfo(nis_param.getModelNumber(), nis_param.getSerialNumber());
        service.mServerConnector.signUpClmUser(nis_param.getEmail(), nis_param.getPassword(), nis_param.getCountry(), nis_param.getTimezone(), nis_param.getLanguage(), product, nis_param.getMailNewsCLM(), nis_param.getMailNewsNIS());
        state.setState(3);
        return false;
    }
}
