/*
 * Immutable request carrying only the API key; GaGenerateDeviceUuidApi sends its toMap form.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class GaGenerateDeviceUuidRequest extends GaRequest {
    public GaGenerateDeviceUuidRequest(String apiKey) {
        this.apiKey = apiKey;
    }

    @JsonProperty("apiKey")
    private final String apiKey;
}
