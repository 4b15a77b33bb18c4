/*
 * Handles the reply to an automatic-transfer stop request, choosing between an immediate
 * completion message and the end sequence depending on whether a result code arrived in the data.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResGetAutoTransferImgaeStop implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {
        // With no result the state goes back to 1 and the auto-transfer progress is sent along
        // with the completion message.
        if (_data == null) {
            _state.setState(1);
            _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_COMP_START_AUTO_TRANSFER, 1, 0, _this.mNkLPTPService.getAutoTransferProgress());
        } else {
            int iRet = (Integer) _data;

            // 結果判定
            _this.mNkLPTPService.resCommonAutoGetImage(iRet);

            // Result code 7 force-ends the transfer; every other code, including 0, goes through
            // the common end request with argument 12.
            if (7 == iRet) {
                _this.mNkLPTPService.forcEndAutoTransfer(_state);
            } else {
                _this.mNkLPTPService.reqEndCommonAutoTransferImage(_state, 12);
            }
        }

        return false;
    }

}
