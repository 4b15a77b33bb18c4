/*
 * Client for the refresh mdata call. It logs the request dump and sends its map form through
 * GaWebService.refreshMdata. It then recovers from GaMaintenanceException by emitting a 503
 * response, before mapping to a WebApiResult typed with GaRefreshMdataResponse and
 * GaErrorResponse.
 */
package com.belvelia.solreza.cmru.webclient.ga.apis;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaErrorResponse;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaRefreshMdataRequest;
import com.belvelia.solreza.cmru.webclient.ga.entities.GaRefreshMdataResponse;

import rx.Observable;

import solreza.webclient.GaWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

public class GaRefreshMdataApi extends GaApi {
    WebLogger logger = new WebLogger(GaRefreshMdataApi.class);

    public GaRefreshMdataApi (String baseUrl) {
        super(baseUrl);
    }

    public GaRefreshMdataApi(String baseUrl, OkHttpClient config) {
        super(baseUrl, config);
    }

    public Observable<WebApiResult<GaRefreshMdataResponse, GaErrorResponse>> refreshMdata(final GaRefreshMdataRequest request) {
        logger.logVerbose("request: %s", request.toDumpString());
        return createService(GaWebService.class)
                .refreshMdata(request.toMap())
                // メンテナンス時のエラーを status:503 のレスポンスに変換する
                .onErrorResumeNext(maintenanceErrorHandler())
                // HTTP Result & GA出力 -> WebApiResult変換
                .map(this.errorResultConverter());
    }
}
