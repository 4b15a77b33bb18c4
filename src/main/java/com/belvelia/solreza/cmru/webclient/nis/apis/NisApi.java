package com.belvelia.solreza.cmru.webclient.nis.apis;

import O4.CameraRegistry;

import V4.Function;

import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.commons.WebJsonApi;

import u4.ApiSettings;

/**
 * Shared base for nis endpoints; subclasses pick one of the two constructors.
 */
public class NisApi extends WebJsonApi {

    public NisApi(final String baseUrl) {
        super(baseUrl);
    }

    /**
     * Maps a raw reply to a WebApiResult whose error side is always WebApiEmptyResponse, so
     * callers get no error body.
     */
    public <T extends WebApiResponse> Function<CameraRegistry<T>, WebApiResult<T, WebApiEmptyResponse>> callWithEmptyResponse() {
        return createResponseMapper2(WebApiEmptyResponse.class);
    }

    public NisApi(String gaApiUrl, ApiSettings settings) {
        super(gaApiUrl, settings);
    }
}
