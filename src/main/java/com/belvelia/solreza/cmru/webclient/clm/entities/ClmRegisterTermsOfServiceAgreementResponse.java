/*
 * Holds the reply to a Terms of Service agreement registration, which carries only a result status
 * that Jackson reads from the result key through the annotated constructor.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Response for registering the Terms of Service agreement.
 *
 */
public class ClmRegisterTermsOfServiceAgreementResponse extends ClmResponse {

    @JsonProperty("result")
    private final ClmResponseResult result;

    public ClmRegisterTermsOfServiceAgreementResponse(@JsonProperty("result") ClmResponseResult result) {
        this.result = result;
    }

    public ClmResponseResult getResult() {
        return result;
    }
}
