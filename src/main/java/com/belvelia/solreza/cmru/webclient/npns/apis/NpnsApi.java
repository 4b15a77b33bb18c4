/*
 * Base for NPNS APIs that use WebJsonApi's JSON setup and type the error side of each result as
 * NpnsErrorResponse.
 */
package com.belvelia.solreza.cmru.webclient.npns.apis;

import retrofit2.Response;

import rx.functions.Func1;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.commons.WebJsonApi;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsErrorResponse;

import okhttp3.OkHttpClient;

public class NpnsApi extends WebJsonApi {
    public NpnsApi(String baseUrl) {
        super(baseUrl);
    }

    /**
     * Generic in T, so one mapper works for every NPNS response type; only the error type is fixed
     * by the class passed to createResponseMapper.
     */
    public <T extends WebApiResponse> Func1<Response<T>, WebApiResult<T, NpnsErrorResponse>> errorResultTransformer() {
        return createResponseMapper(NpnsErrorResponse.class);
    }

    public NpnsApi(String baseUrl, OkHttpClient client) {
        super(baseUrl, client);
    }
}
