/*
 * Holds the reply to a product registration: a result status and the account duration, both read
 * by Jackson through the annotated constructor.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Response for registering a product.
 *
 */
public class ClmRegisterProductResponse extends ClmResponse {

    @JsonProperty("result")
    private final ClmResponseResult result;
    /**
     * Same account_duration key and int type as in the products and user responses, so an absent
     * value becomes 0 by default.
     */
    @JsonProperty("account_duration")
    private final int accountDuration;

    public ClmRegisterProductResponse(@JsonProperty("result") ClmResponseResult result,
            @JsonProperty("account_duration") int accountDuration) {
        this.result = result;
        this.accountDuration = accountDuration;
    }

    public int getAccountDuration() {
        return accountDuration;
    }

    public ClmResponseResult getResult() {
        return result;
    }
}
