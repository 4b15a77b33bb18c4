/*
 * Client for the generate device UUID call. It logs the request dump, sends the request's map form
 * through GaWebService.generateDeviceUuid, and maps the Retrofit response into a WebApiResult
 * typed with GaGenerateDeviceUuidResponse and GaErrorResponse. No maintenance handler is chained,
 * so stream errors pass to the subscriber unchanged.
 */
package com.belvelia.solreza.cmru.webclient.ga.apis;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGenerateDeviceUuidRequest;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGenerateDeviceUuidResponse;

import rx.Observable;

import solreza.webclient.GaWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

public class GaGenerateDeviceUuidApi extends GaApi {
    WebLogger logger = new WebLogger(GaGenerateDeviceUuidApi.class);

    public GaGenerateDeviceUuidApi (String baseUrl) {
        super(baseUrl);
    }

    public GaGenerateDeviceUuidApi(String baseUrl, OkHttpClient config) {
        super(baseUrl, config);
    }

    public Observable<WebApiResult<GaGenerateDeviceUuidResponse, GaErrorResponse>> generateDeviceUuid(final GaGenerateDeviceUuidRequest request) {
        logger.logVerbose("request: %s", request.toDumpString());
        return createService(GaWebService.class)
                .generateDeviceUuid(request.toMap())
                // HTTP Result & GA出力 -> WebApiResult変換
                .map(errorResultConverter());
    }
}
