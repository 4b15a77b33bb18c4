/*
 * Wraps the single firmware lookup. Each call builds a new request object on the shared callback
 * and returns that object's call result, and the firmware details arrive later through the
 * callback.
 */
package com.belvelia.solreza.cmru.communication.server.msc;

import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiApplicationInfo;
import com.belvelia.solreza.cmru.communication.server.msc.data.NkLMscApiProductInfo;
import com.belvelia.solreza.cmru.communication.server.msc.func.NkLMscApiAbstract;
import com.belvelia.solreza.cmru.communication.server.msc.func.NkLMscApiGetLatestFirmwareInfo;

/**
 * Firmware information server API.
 */
public class NkLMscApi {

    private final NkLMscApiAbstract.NklMscApiCallback callback;

    public NkLMscApi(NkLMscApiAbstract.NklMscApiCallback callback) {
        this.callback = callback;
    }

    /**
     * prodInfo is passed on as the array given, so one request covers every product in it.
     */
    public boolean getLatestFirmwareInfo(NkLMscApiApplicationInfo appInfo, NkLMscApiProductInfo[] prodInfo) {
        return new NkLMscApiGetLatestFirmwareInfo(callback).call(appInfo, prodInfo);
    }
}
