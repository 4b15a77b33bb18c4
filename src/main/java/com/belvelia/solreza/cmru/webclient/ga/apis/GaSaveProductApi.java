/*
 * Client for the save product call. It logs the request dump, sends the request's map form through
 * GaWebService.saveProduct, and maps the Retrofit response into a WebApiResult typed with
 * GaSaveProductResponse and GaErrorResponse. Stream errors are not intercepted and reach the
 * subscriber unchanged.
 */
package com.belvelia.solreza.cmru.webclient.ga.apis;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaSaveProductRequest;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaSaveProductResponse;

import rx.Observable;

import solreza.webclient.GaWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

public class GaSaveProductApi extends GaApi {
    WebLogger logger = new WebLogger(GaSaveProductApi.class);

    public GaSaveProductApi (String baseUrl) {
        super(baseUrl);
    }

    public GaSaveProductApi(String baseUrl, OkHttpClient config) {
        super(baseUrl, config);
    }

    public Observable<WebApiResult<GaSaveProductResponse, GaErrorResponse>> saveProduct(final GaSaveProductRequest request) {
        logger.logVerbose("request: %s", request.toDumpString());
        return createService(GaWebService.class)
                .saveProduct(request.toMap())
                // HTTP Result & GA出力 -> WebApiResult変換
                .map(errorResultConverter());
    }
}
