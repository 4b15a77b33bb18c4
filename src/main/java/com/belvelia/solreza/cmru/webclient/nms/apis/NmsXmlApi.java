package com.belvelia.solreza.cmru.webclient.nms.apis;

import response.CameraRegistry;

import app.functional.Function;

import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.commons.WebXmlApi;

import client.PowerZoomListener;

/**
 * Base for the XML services in this package; it adds only the mapper that pairs a response type
 * with an empty error body.
 */
public class NmsXmlApi extends WebXmlApi {
    public NmsXmlApi(String str) {
        super(str);
    }

    /**
     * Generic in T so every XML call here can reuse one mapper, whatever its success response
     * type.
     */
    public <T extends WebApiResponse> Function<CameraRegistry<T>, WebApiResult<T, WebApiEmptyResponse>> emptyErrorResultTransformer() {
        return createResponseMapper2(WebApiEmptyResponse.class);
    }

    public NmsXmlApi(String str, PowerZoomListener powerZoomListener) {
        super(str, powerZoomListener);
    }
}
