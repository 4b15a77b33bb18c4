/*
 * Forwards the terms-of-service agreement reply to the UI as a message carrying the converted
 * success value, the error code and the account duration, then sets the state back to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResNisAgreeTermsOfService implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {
        new StringBuilder("ResNisAgreeTermsOfService").append(Integer.toString(_req_code));
        // メイン処理
        NkLNISServiceAgreeTermsOfService nisAgreeTermsOfService = (NkLNISServiceAgreeTermsOfService) _data;
        // With null data no message is sent at all, but the state is still reset.
        if (nisAgreeTermsOfService != null) {
            _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_AGREE_TERMS_OF_SERVICE, _this.chgScResOk(nisAgreeTermsOfService.getIsOk()), nisAgreeTermsOfService.getErrorCode(), nisAgreeTermsOfService.getAccountDuration());
        }

        _state.setState(0);
        return false;
    }
}
