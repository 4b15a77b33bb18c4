/*
 * Holds the Terms of Service reply: a result status, the text in body, and two version strings
 * under clm_version and nis_version. The agreement request has a matching pair of version fields,
 * agreed_version_clm and agreed_version_nis.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Response for the Terms of Service.
 *
 */
public class ClmGetTermsOfServiceResponse extends ClmResponse {

    @JsonProperty("result")
    private final ClmResponseResult result;
    /**
     * Both versions are kept as plain strings, and this type does not parse or compare them.
     */
    @JsonProperty("clm_version")
    private final String clmVersion;
    @JsonProperty("nis_version")
    private final String nisVersion;
    @JsonProperty("body")
    private final String body;

    public ClmGetTermsOfServiceResponse(@JsonProperty("result") ClmResponseResult result,
            @JsonProperty("clm_version") String clmVersion,
            @JsonProperty("nis_version") String nisVersion,
            @JsonProperty("body") String body) {
        this.result = result;
        this.clmVersion = clmVersion;
        this.nisVersion = nisVersion;
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public String getClmVersion() {
        return clmVersion;
    }

    public String getNisVersion() {
        return nisVersion;
    }

    public ClmResponseResult getResult() {
        return result;
    }
}
