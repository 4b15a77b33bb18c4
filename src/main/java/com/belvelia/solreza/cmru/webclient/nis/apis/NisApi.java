/*
 * Base client for the nis service. It extends WebJsonApi with a mapper for calls whose second
 * result type is empty. Its two constructors take either a base URL alone or a URL together with a
 * configured OkHttpClient.
 */
package com.belvelia.solreza.cmru.webclient.nis.apis;

import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.commons.WebJsonApi;

import okhttp3.OkHttpClient;

import retrofit2.Response;

import rx.functions.Func1;

public class NisApi extends WebJsonApi {

    public NisApi(final String baseUrl) {
        super(baseUrl);
    }

    /**
     * Returns a function for Observable.map that turns a Retrofit Response into a WebApiResult,
     * with WebApiEmptyResponse as the second type argument.
     */
    public <T extends WebApiResponse> Func1<Response<T>, WebApiResult<T, WebApiEmptyResponse>> callWithEmptyResponse() {
        return createResponseMapper(WebApiEmptyResponse.class);
    }

    public NisApi(String gaApiUrl, OkHttpClient settings) {
        super(gaApiUrl, settings);
    }
}
