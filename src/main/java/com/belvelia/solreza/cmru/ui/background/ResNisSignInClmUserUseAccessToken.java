/*
 * Relays the reply to a sign-in that uses an access token, sending its own message with the
 * converted success value, the error code and the reply, then resets the state to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResNisSignInClmUserUseAccessToken implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {

        // メイン処理
        int ok = 1;
        int errorcode = 0;

        NkLNISServiceSignInClmUser nisSignInClmUser = (NkLNISServiceSignInClmUser) _data;
        // For a null reply the message goes out with the defaults 1 and 0 and a null payload.
        if (nisSignInClmUser != null) {
            ok = _this.chgScResOk(nisSignInClmUser.getIsOk());
            errorcode = nisSignInClmUser.getErrorCode();
        }
        _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_SIGNIN_CLM_USER_USE_ACCESS_TOKEN, ok, errorcode, nisSignInClmUser);

        _state.setState(0);
        return false;
    }

}
