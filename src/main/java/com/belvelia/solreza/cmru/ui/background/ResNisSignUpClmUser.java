/*
 * Reports the account sign-up reply, read through the terms-of-service agreement type, with the
 * converted success value, the error code and the account duration, then sets the state back to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResNisSignUpClmUser implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {

        // メイン処理
        NkLNISServiceAgreeTermsOfService nisSignUpClmUser = (NkLNISServiceAgreeTermsOfService) _data;
        // No message is sent when the data is null.
        if (nisSignUpClmUser != null) {
            _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_SIGNUP_CLM_USER, _this.chgScResOk(nisSignUpClmUser.getIsOk()), nisSignUpClmUser.getErrorCode(), nisSignUpClmUser.getAccountDuration());
        }

        _state.setState(0);
        return false;
    }

}
