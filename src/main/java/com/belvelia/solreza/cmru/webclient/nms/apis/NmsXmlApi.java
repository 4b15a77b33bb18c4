/*
 * Base for NMS APIs that use the XML setup of WebXmlApi, adding a response mapper whose error type
 * is WebApiEmptyResponse.
 */
package com.belvelia.solreza.cmru.webclient.nms.apis;

import retrofit2.Response;

import rx.functions.Func1;

import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.commons.WebXmlApi;

import okhttp3.OkHttpClient;

public class NmsXmlApi extends WebXmlApi {
    public NmsXmlApi(String baseUrl) {
        super(baseUrl);
    }

    /**
     * Passing WebApiEmptyResponse.class to createResponseMapper fixes the error side of each
     * WebApiResult, for any response type T.
     */
    public <T extends WebApiResponse> Func1<Response<T>, WebApiResult<T, WebApiEmptyResponse>> emptyErrorResultTransformer() {
        return createResponseMapper(WebApiEmptyResponse.class);
    }

    public NmsXmlApi(String baseUrl, OkHttpClient client) {
        super(baseUrl, client);
    }
}
