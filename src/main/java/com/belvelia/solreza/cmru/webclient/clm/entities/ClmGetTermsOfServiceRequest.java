/*
 * Request body naming the language in which the Terms of Service text should be returned; Jackson
 * sends it under the language key.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request for the Terms of Service.
 *
 */
public class ClmGetTermsOfServiceRequest extends ClmRequest {

    @JsonProperty("language")
    private final String language;

    public ClmGetTermsOfServiceRequest(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }
}
