/*
 * Delivers the terms-of-service text reply to the UI as a message with the converted success
 * value, the error code and the reply object, then resets the state to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResNisGetTermsOfService implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {
        new StringBuilder("ResNisGetTermsOfService").append(Integer.toString(_req_code));

        // メイン処理
        int ok = 1;
        int errorcode = 0;

        NkLNISServiceTermsOfService nisGetTermsOfService = (NkLNISServiceTermsOfService) _data;
        // A null reply is still reported, with the defaults 1 and 0 and a null payload, so the UI
        // always receives a completion message.
        if (nisGetTermsOfService != null) {
            ok = _this.chgScResOk(nisGetTermsOfService.getIsOk());
            errorcode = nisGetTermsOfService.getErrorCode();
        }
        _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_GET_TERMS_OF_SERVICE, ok, errorcode, nisGetTermsOfService);

        _state.setState(0);
        return false;
    }

}
