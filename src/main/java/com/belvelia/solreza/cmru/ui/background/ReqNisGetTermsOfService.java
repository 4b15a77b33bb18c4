package com.belvelia.solreza.cmru.ui.background;

class ReqNisGetTermsOfService implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService service, NkLServiceState state, int baseevent, Object arg2, int arg1) {
        {
            StringBuilder sb = new StringBuilder();
            sb.append("ReqNisGetTermsOfService").append(Integer.toString(baseevent));
        }
        // arg2 must be NkLNISParameterGetTermsOfService; null or another type throws.
        NkLNISParameterGetTermsOfService nis_param = (NkLNISParameterGetTermsOfService)arg2;
        service.mServerConnector.getTermsOfService(nis_param.getCountry(), nis_param.getLanguage());
        state.setState(6);
        return false;
    }
}
