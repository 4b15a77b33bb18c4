/*
 * Finishes a manual transfer. It records the final result if one arrived, resets the transfer file
 * format to 0, sets the state back to 1, clears the manual transfer list and removes notification
 * 5. It then reports the end together with the manual transfer progress.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResGetManualTransferImageEnd implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {
        if (_data != null) {
            int iRet = (Integer) _data;

            _this.mNkLPTPService.resCommonManualGetImage(iRet);
        }

        // ファイル形式を初期値に戻す
        _this.mNkLPTPService.setTransferFileFormat(0);

        // Manual転送のリスト初期化
        _state.setState(1);
        _this.mNkLPTPService.clearManualTransferList();

        // Manual処理の終了処理
        _this.removeNotification(5);

        _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_PTP_RES_END_MANUAL_TRANSFER, 0, 0, _this.mNkLPTPService.getManualTransferProgress());

        return false;
    }

}
