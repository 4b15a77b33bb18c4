/*
 * Reports the reply to a sign-up that reuses an existing NIS user, read through the
 * terms-of-service agreement type. The message carries the converted success value, the error code
 * and the account duration, and the state is then reset to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResNisSignUpClmUserExistingNisUser implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {

        // メイン処理
        NkLNISServiceAgreeTermsOfService nisSignUpClmUserExistingNisUser = (NkLNISServiceAgreeTermsOfService) _data;
        // Null data skips the message; the state is still reset.
        if (nisSignUpClmUserExistingNisUser != null) {
            _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_SIGNUP_CLM_USER_WITH_EXISTING_NISUSER, _this.chgScResOk(nisSignUpClmUserExistingNisUser.getIsOk()), nisSignUpClmUserExistingNisUser.getErrorCode(), nisSignUpClmUserExistingNisUser.getAccountDuration());
        }

        _state.setState(0);
        return false;
    }

}
