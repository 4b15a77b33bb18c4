/*
 * Passes the reply to the existing NIS account check on to the UI as a message with the converted
 * success value, the error code and the reply, and resets the state to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResNisConfirmExistingNis implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {

        // メイン処理
        int ok = 1;
        int errorcode = 0;

        NkLNISServiceConfirmExistingNis nisConfirmExistingNis = (NkLNISServiceConfirmExistingNis) _data;
        // A null reply still produces a message, using the defaults 1 and 0 and a null payload.
        if (nisConfirmExistingNis != null) {
            ok = _this.chgScResOk(nisConfirmExistingNis.getIsOk());
            errorcode = nisConfirmExistingNis.getErrorCode();
        }

        _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_CONFIRM_EXISTING_NIS, ok, errorcode, nisConfirmExistingNis);

        _state.setState(0);

        return false;
    }

}
