/*
 * Sends the country master reply to the UI, with the success value converted by chgScResOk, its
 * error code and the reply object as payload, then sets the state back to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResNisGetCountryMaster implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {

        // メイン処理
        int ok = 1;
        int errorcode = 0;

        NkLNISServiceCountryMaster nisGetCountryMaster = (NkLNISServiceCountryMaster) _data;
        // If the reply is null the defaults 1 and 0 are sent with a null payload.
        if (nisGetCountryMaster != null) {
            ok = _this.chgScResOk(nisGetCountryMaster.getIsOk());
            errorcode = nisGetCountryMaster.getErrorCode();
        }
        _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_GET_COUNTRY_MASTER, ok, errorcode, nisGetCountryMaster);

        _state.setState(0);
        return false;
    }

}
