/*
 * Request body holding an mdata string and an API key. Jackson writes each final field under the
 * JSON name in its @JsonProperty annotation, and the getters only return them.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GaRefreshMdataRequest extends GaRequest {
    @JsonProperty("mdata") private final String mdata;
    @JsonProperty("apiKey") private final String apiKey;

    /**
     * Both values are stored as given, without any null or format check.
     */
    public GaRefreshMdataRequest(final String mdata, final String apiKey) {
        this.mdata = mdata;
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getMdata() {
        return mdata;
    }
}
