/*
 * Relays the reply to the existing-account check to the UI, passing the converted success value,
 * the error code and the reply object itself, then resets the state to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResNisConfirmExistingClm implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {

        // メイン処理
        int ok = 1;
        int errorcode = 0;

        NkLNISServiceConfirmExistingClm nisConfirmExistingClm = (NkLNISServiceConfirmExistingClm) _data;
        // When the reply is null the message still goes out, with the defaults 1 and 0 and a null
        // object.
        if (nisConfirmExistingClm != null) {
            ok = _this.chgScResOk(nisConfirmExistingClm.getIsOk());
            errorcode = nisConfirmExistingClm.getErrorCode();
        }

        _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_CONFIRM_EXISTING_CLM, ok, errorcode, nisConfirmExistingClm);

        _state.setState(0);
        return false;
    }
}
