/*
 * Sends the latest-firmware lookup to the NMS web service and returns an Observable of the typed
 * result, with WebApiEmptyResponse as the error type. Each call logs the request, builds
 * NmsWebService through createService, and maps every Response with the inherited
 * emptyErrorResultTransformer.
 */
package com.belvelia.solreza.cmru.webclient.nms.apis;

import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.nms.entities.NmsGetLatestFirmwareInformationRequest;
import com.belvelia.solreza.cmru.webclient.nms.entities.NmsGetLatestFirmwareInformationResponse;

import rx.Observable;

import solreza.webclient.NmsWebService;
import solreza.webclient.WebLogger;

import okhttp3.OkHttpClient;

public class NmsFirmwareInformationApi extends NmsXmlApi {
    WebLogger logger = new WebLogger(NmsFirmwareInformationApi.class);

    public NmsFirmwareInformationApi(String baseUrl) {
        super(baseUrl);
    }

    public Observable<WebApiResult<NmsGetLatestFirmwareInformationResponse, WebApiEmptyResponse>> getLatestFirmwareInformation(NmsGetLatestFirmwareInformationRequest nmsGetLatestFirmwareInformationRequest) {
        // toDumpString runs on every call whatever the log level, since the argument is built
        // before logVerbose is entered; a null request fails here with a NullPointerException.
        logger.logVerbose("request: %s", nmsGetLatestFirmwareInformationRequest.toDumpString());
        return createService(NmsWebService.class).getLatestFirmwareInformation(nmsGetLatestFirmwareInformationRequest).map(emptyErrorResultTransformer());
    }

    public NmsFirmwareInformationApi(String baseUrl, OkHttpClient client) {
        super(baseUrl, client);
    }
}
