/*
 * Relays the latest-firmware reply by sending the converted success value, the error code and the
 * firmware list taken from it, then resets the state to 0.
 */
package com.belvelia.solreza.cmru.ui.background;

class ResNisGetLatestFirmwareInfo implements NkLServiceEventProc {

    @Override
    public boolean proc(LSBackgroundService _this, NkLServiceState _state, int _req_code, Object _data, int _extra) {

        // メイン処理
        NkLNISServiceGetLatestFirmwareInfo nisGetLatestFirmwareInfo = (NkLNISServiceGetLatestFirmwareInfo) _data;

        // No message is sent for a null reply; only the state reset happens.
        if (nisGetLatestFirmwareInfo != null) {
            _this.sendMessage(LSBackgroundServiceConst.NKL_MESSAGE_NIS_COMP_GET_LATEST_FIRMWARE_INFO, _this.chgScResOk(nisGetLatestFirmwareInfo.getIsOk()), nisGetLatestFirmwareInfo.getErrorCode(), nisGetLatestFirmwareInfo.getFirmwares());
        }

        _state.setState(0);
        return false;
    }

}
