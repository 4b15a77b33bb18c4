/*
 * Reports the result of a password check as a message built from a reply read through the
 * terms-of-service agreement type, then sets the state back to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResNisCheckPasswordNisuser implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {
        // メイン処理
        int ok = 1;
        int errorcode = 0;

        NkLNISServiceAgreeTermsOfService nisCheckPasswordNisuser = (NkLNISServiceAgreeTermsOfService) _data;
        // A null reply keeps the defaults 1 and 0, so the message is sent in every case; it never
        // carries an object.
        if (nisCheckPasswordNisuser != null) {
            ok = _this.chgScResOk(nisCheckPasswordNisuser.getIsOk());
            errorcode = nisCheckPasswordNisuser.getErrorCode();
        }
        _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_CHECK_PASSWORD_NISUSER, ok, errorcode, null);

        _state.setState(0);
        return false;
    }
}
