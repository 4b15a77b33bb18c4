/*
 * Client for the nis sign-in call. signIn logs its inputs, builds a NisWebService through
 * createService and sends it the API key, mdata and request body. The Retrofit response is then
 * mapped into a WebApiResult whose second type is WebApiEmptyResponse.
 */
package com.belvelia.solreza.cmru.webclient.nis.apis;

import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisSignInRequest;
import com.belvelia.solreza.cmru.webclient.nis.entities.NisSignInResponse;

import rx.Observable;

import solreza.webclient.NisWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

public class NisAuthenticationApi extends NisApi {

    /**
     * Logger created per instance; at verbose level it prints the API key, mdata and request dump
     * passed to signIn.
     */
    WebLogger logger18 = new WebLogger(NisAuthenticationApi.class);

    public NisAuthenticationApi(final String baseUrl) {
        super(baseUrl);
    }

    public Observable<WebApiResult<NisSignInResponse, WebApiEmptyResponse>> signIn(
            final String apiKey, final String mdata, final NisSignInRequest request) {
        logger18.logVerbose("apiKey: %s", apiKey);
        logger18.logVerbose("mdata: %s", mdata);
        // request must be non-null, because toDumpString is called on it before any service call
        // is made.
        logger18.logVerbose("request: %s", request.toDumpString());
        // The service is created anew on each call, and the callWithEmptyResponse mapper is
        // applied to every emitted response.
        return createService(NisWebService.class).signIn(apiKey, mdata, request).map(callWithEmptyResponse());
    }

    public NisAuthenticationApi(String gaApiUrl, OkHttpClient settings) {
        super(gaApiUrl, settings);
    }
}
