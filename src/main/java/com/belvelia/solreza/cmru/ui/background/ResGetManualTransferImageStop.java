/*
 * Handles a stop of the manual transfer. It records a result code when one is present, sets the
 * state back to 1, removes notification 5 and reports the stop with the current progress.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResGetManualTransferImageStop implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {
        if (_data != null) {
            int iRet = (Integer) _data;

            // 結果判定
            _this.mNkLPTPService.resCommonManualGetImage(iRet);
        }

        // Unlike the end handler, this path neither clears the manual transfer list nor resets the
        // transfer file format.
        _state.setState(1);

        // Manual処理の終了処理
        _this.removeNotification(5);
        _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_STOP_TRANSFER, 0, 0, _this.mNkLPTPService.getManualTransferProgress());

        return false;
    }

}
