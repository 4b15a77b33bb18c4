/*
 * Reports the product-registration reply to the UI, sending the converted success value, the error
 * code and the account duration, then sets the state back to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResNisRegistProduct implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {

        // メイン処理
        NkLNISServiceRegisterProduct nisRegistProduct = (NkLNISServiceRegisterProduct) _data;
        // For null data only the state reset takes place.
        if (nisRegistProduct != null) {
            _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_REGISTER_PRODUCT, _this.chgScResOk(nisRegistProduct.getIsOk()), nisRegistProduct.getErrorCode(), nisRegistProduct.getAccountDuration());
        }

        _state.setState(0);
        return false;
    }

}
