/*
 * Requests the terms of service for the country and language held in data, then moves the state to
 * 6.
 */
package com.belvelia.solreza.cmru.ui.background;

class ReqNisGetTermsOfService implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object data, int msgID) {
        {
            StringBuilder sb = new StringBuilder();
            sb.append("ReqNisGetTermsOfService").append(Integer.toString(baseevent));
        }
        // data must be NkLNISParameterGetTermsOfService; null or another type throws.
        NkLNISParameterGetTermsOfService nis_param = (NkLNISParameterGetTermsOfService)data;
        service.mServerConnector.getTermsOfService(nis_param.getCountry(), nis_param.getLanguage());
        // The state changes right after the request is issued, not after a reply.
        state.setState(6);
        return false;
    }
}
