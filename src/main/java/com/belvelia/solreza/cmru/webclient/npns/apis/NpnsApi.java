package com.belvelia.solreza.cmru.webclient.npns.apis;

import response.CameraRegistry;

import app.functional.Function;

import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.commons.WebJsonApi;
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsErrorResponse;

import client.PowerZoomListener;

/**
 * JSON base for this service; unlike the XML base, it keeps the error body as an
 * NpnsErrorResponse.
 */
public class NpnsApi extends WebJsonApi {
    public NpnsApi(String str) {
        super(str);
    }

    /**
     * Generic in T so that register and delete share one mapping for error bodies.
     */
    public <T extends WebApiResponse> Function<CameraRegistry<T>, WebApiResult<T, NpnsErrorResponse>> errorResultTransformer() {
        return createResponseMapper2(NpnsErrorResponse.class);
    }

    public NpnsApi(String str, PowerZoomListener powerZoomListener) {
        super(str, powerZoomListener);
    }
}
