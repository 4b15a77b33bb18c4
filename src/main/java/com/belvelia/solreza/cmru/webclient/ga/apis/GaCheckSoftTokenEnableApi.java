/*
 * Client for the soft token enable check. It logs the request dump, sends the request's map form
 * through GaWebService.checkSoftTokenEnable, and maps the Retrofit response into a WebApiResult
 * typed with GaCheckSoftTokenEnableResponse and GaErrorResponse. No maintenance handler is
 * chained, so stream errors reach the subscriber unchanged.
 */
package com.belvelia.solreza.cmru.webclient.ga.apis;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaCheckSoftTokenEnableRequest;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaCheckSoftTokenEnableResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorResponse;

import rx.Observable;

import solreza.webclient.GaWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

public class GaCheckSoftTokenEnableApi extends GaApi {
    WebLogger logger = new WebLogger(GaCheckSoftTokenEnableApi.class);

    public GaCheckSoftTokenEnableApi (String baseUrl) {
        super(baseUrl);
    }

    public GaCheckSoftTokenEnableApi(String baseUrl, OkHttpClient config) {
        super(baseUrl, config);
    }

    public Observable<WebApiResult<GaCheckSoftTokenEnableResponse, GaErrorResponse>> checkSoftTokenEnable(final GaCheckSoftTokenEnableRequest request) {
        logger.logVerbose("request: %s", request.toDumpString());
        return createService(GaWebService.class)
                .checkSoftTokenEnable(request.toMap())
                // HTTP Result & GA出力 -> WebApiResult変換
                .map(errorResultConverter());
    }
}
