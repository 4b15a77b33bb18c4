/*
 * Sends the country and version from the data parameter to the server connector as a
 * terms-of-service agreement. The state is set at once, without waiting for the server.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqNisAgreeTermsOfService implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        {
            StringBuilder sb = new StringBuilder();
            sb.append("ReqNisAgreeTermsOfService").append(Integer.toString(baseevent));
        }
        // data must be NkLNISParameterAgreeTermsOfService; null or another type throws.
        NkLNISParameterAgreeTermsOfService nis_param = (NkLNISParameterAgreeTermsOfService)data;
        service.mServerConnector.agreeTermsOfService(nis_param.getCountry(), nis_param.getVersion());
        // State 7 is set right after the call is made, whatever the call's outcome.
        state.setState(7);
        return false;
    }
}
