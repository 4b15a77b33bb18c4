/*
 * Registers and deletes device IDs with the NPNS service, each call returning an Observable of a
 * typed result whose error side is NpnsErrorResponse. Both methods follow the same path: log the
 * request, build NpnsWebService through createService, call it, and map each Response with the
 * inherited errorResultTransformer.
 */
package com.belvelia.solreza.cmru.webclient.npns.apis;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsDeleteDeviceIdRequest;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsDeleteDeviceIdResponse;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsErrorResponse;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsRegisterDeviceIdRequest;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsRegisterDeviceIdResponse;

import rx.Observable;

import solreza.webclient.NpnsWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

public class NpnsPushNotificationApi extends NpnsApi {
    WebLogger logger = new WebLogger(NpnsPushNotificationApi.class);

    public NpnsPushNotificationApi(String baseUrl) {
        super(baseUrl);
    }

    public Observable<WebApiResult<NpnsRegisterDeviceIdResponse, NpnsErrorResponse>> registerSmartDeviceId(NpnsRegisterDeviceIdRequest npnsRegisterDeviceIdRequest) {
        // The dump string is built on every call whatever the log level; a null request throws
        // here before any service call.
        logger.logVerbose("request: %s", npnsRegisterDeviceIdRequest.toDumpString());
        return createService(NpnsWebService.class).registerDeviceId(npnsRegisterDeviceIdRequest).map(errorResultTransformer());
    }

    /**
     * Calls the service's deleteDeviceId, mirroring registerSmartDeviceId step for step.
     */
    public Observable<WebApiResult<NpnsDeleteDeviceIdResponse, NpnsErrorResponse>> unregisterSmartDeviceId(NpnsDeleteDeviceIdRequest npnsDeleteDeviceIdRequest) {
        logger.logVerbose("request: %s", npnsDeleteDeviceIdRequest.toDumpString());
        return createService(NpnsWebService.class).deleteDeviceId(npnsDeleteDeviceIdRequest).map(errorResultTransformer());
    }

    public NpnsPushNotificationApi(String baseUrl, OkHttpClient client) {
        super(baseUrl, client);
    }
}
