/*
 * Request body that sends an API key with a product's model number and serial number. Jackson
 * serializes each final field under its @JsonProperty name.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GaSaveProductRequest extends GaRequest {
    @JsonProperty("apiKey") private final String apiKey;
    @JsonProperty("modelNumber") private final String modelNumber;
    @JsonProperty("serialNumber") private final String serialNumber;

    /**
     * Arguments are stored exactly as passed; no null, empty or format checks happen here.
     */
    public GaSaveProductRequest(final String apiKey, final String modelNumber, final String serialNumber) {
        this.apiKey = apiKey;
        this.modelNumber = modelNumber;
        this.serialNumber = serialNumber;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
