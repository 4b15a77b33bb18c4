/*
 * Immutable request holding mdata and the API key for the soft token check;
 * GaCheckSoftTokenEnableApi sends it via toMap and logs it via toDumpString.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class GaCheckSoftTokenEnableRequest extends GaRequest {
    public GaCheckSoftTokenEnableRequest(String mdata, String apiKey) {
        this.mdata = mdata;
        this.apiKey = apiKey;
    }

    @JsonProperty("mdata")
    private final String mdata;

    @JsonProperty("apiKey")
    private final String apiKey;
}
