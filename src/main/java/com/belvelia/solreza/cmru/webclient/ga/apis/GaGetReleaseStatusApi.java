/*
 * Client for the release status call, which takes no request object. It logs a fixed message,
 * calls GaWebService.getReleaseStatus, and maps the Retrofit response into a WebApiResult typed
 * with GaGetReleaseStatusResponse and GaErrorResponse. Stream errors pass through unchanged.
 */
package com.belvelia.solreza.cmru.webclient.ga.apis;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaGetReleaseStatusResponse;

import rx.Observable;

import solreza.webclient.GaWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

public class GaGetReleaseStatusApi extends GaApi {
    WebLogger logger = new WebLogger(GaGetReleaseStatusApi.class);

    public GaGetReleaseStatusApi (String baseUrl) {
        super(baseUrl);
    }
    public GaGetReleaseStatusApi(String baseUrl, OkHttpClient config) {
        super(baseUrl, config);
    }

    public Observable<WebApiResult<GaGetReleaseStatusResponse, GaErrorResponse>> getReleaseStatus() {
        logger.logVerbose("getReleaseStatus() request");
        return createService(GaWebService.class)
                .getReleaseStatus()
                // HTTP Result & GA出力 -> WebApiResult変換
                .map(errorResultConverter());
    }
}
