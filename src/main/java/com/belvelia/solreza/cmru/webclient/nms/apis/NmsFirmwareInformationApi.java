package com.belvelia.solreza.cmru.webclient.nms.apis;

import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse;
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult;
import com.belvelia.solreza.cmru.webclient.nms.entities.NmsGetLatestFirmwareInformationRequest;
import com.belvelia.solreza.cmru.webclient.nms.entities.NmsGetLatestFirmwareInformationResponse;

import rx.a_2;

import solreza.webclient.NmsWebService;
import solreza.webclient.WebLogger;

import client.PowerZoomListener;

/**
 * Client for the firmware lookup service, speaking XML through the shared NmsXmlApi mapping.
 */
public class NmsFirmwareInformationApi extends NmsXmlApi {
    WebLogger logger = new WebLogger(NmsFirmwareInformationApi.class);

    public NmsFirmwareInformationApi(String str) {
        super(str);
    }

    /**
     * Logs the full request dump at verbose level before the call is built, so the dump runs even
     * if the request never completes.
     */
    public a_2<WebApiResult<NmsGetLatestFirmwareInformationResponse, WebApiEmptyResponse>> getLatestFirmwareInformation(NmsGetLatestFirmwareInformationRequest nmsGetLatestFirmwareInformationRequest) {
        logger.logVerbose("request: %s", nmsGetLatestFirmwareInformationRequest.toDumpString());
        // Error bodies are mapped to WebApiEmptyResponse, so a failed call carries no error
        // details beyond the result itself.
        return createService(NmsWebService.class).getLatestFirmwareInformation(nmsGetLatestFirmwareInformationRequest).a(emptyErrorResultTransformer());
    }

    public NmsFirmwareInformationApi(String str, PowerZoomListener powerZoomListener) {
        super(str, powerZoomListener);
    }
}
