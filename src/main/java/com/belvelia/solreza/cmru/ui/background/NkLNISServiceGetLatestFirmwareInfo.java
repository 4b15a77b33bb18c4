/*
 * Holds one latest-firmware lookup result. The constructor fixes the isOk flag and the firmware
 * array, which the getters return as given. errorCode stays 0 until setErrorCode sets it.
 */
package com.belvelia.solreza.cmru.ui.background;

import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiFirmwareInfo;

public class NkLNISServiceGetLatestFirmwareInfo {

    private boolean isOk;
    private NkLMscApiFirmwareInfo[] firmwares;

    private int errorCode;

    public NkLNISServiceGetLatestFirmwareInfo(boolean isOk,
        NkLMscApiFirmwareInfo[] firmwares) {
        this.isOk = isOk;
        this.firmwares = firmwares;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public NkLMscApiFirmwareInfo[] getFirmwares() {
        return firmwares;
    }

    public boolean getIsOk() {
        return isOk;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
