/*
 * Client for the get profile call. It logs the request dump, sends the request's map form through
 * GaWebService.getProfile, and maps the Retrofit response into a WebApiResult typed with
 * GaGetProfileResponse and GaErrorResponse. Stream errors are not intercepted and reach the
 * subscriber unchanged.
 */
package com.belvelia.solreza.cmru.webclient.ga.apis;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGetProfileRequest;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGetProfileResponse;

import rx.Observable;

import solreza.webclient.GaWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

public class GaGetProfileApi extends GaApi {
    WebLogger logger = new WebLogger(GaGetProfileApi.class);

    public GaGetProfileApi (String baseUrl) {
        super(baseUrl);
    }

    public GaGetProfileApi(String baseUrl, OkHttpClient config) {
        super(baseUrl, config);
    }

    public Observable<WebApiResult<GaGetProfileResponse, GaErrorResponse>> getProfile(final GaGetProfileRequest request) {
        logger.logVerbose("request: %s", request.toDumpString());
        return createService(GaWebService.class)
                .getProfile(request.toMap())
                // HTTP Result & GA出力 -> WebApiResult変換
                .map(errorResultConverter());
    }
}
