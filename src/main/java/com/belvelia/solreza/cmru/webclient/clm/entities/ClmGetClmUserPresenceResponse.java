/*
 * Holds the server's answer to a CLM user presence check: a result status, a presence value, the
 * customer ID and the account's activation status. Jackson builds it through the annotated
 * constructor, matching snake_case keys such as customer_id to the camelCase fields.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Response for the CLM user presence.
 *
 */
public class ClmGetClmUserPresenceResponse extends ClmResponse {

    @JsonProperty("result")
    private final ClmResponseResult result;
    @JsonProperty("presence")
    private final ClmUserPresence presence;
    /**
     * Unlike the NIS presence response, this one includes customer_id. A missing key leaves the
     * field null.
     */
    @JsonProperty("customer_id")
    private final String customerId;
    /**
     * The JSON key is activate_status, not activation_status, so renaming it would break decoding.
     */
    @JsonProperty("activate_status")
    private final ClmActivationStatus activateStatus;

    public ClmGetClmUserPresenceResponse(@JsonProperty("result") ClmResponseResult result,
            @JsonProperty("presence") ClmUserPresence presence,
            @JsonProperty("customer_id") String customerId,
            @JsonProperty("activate_status") ClmActivationStatus activateStatus) {
        this.result = result;
        this.presence = presence;
        this.customerId = customerId;
        this.activateStatus = activateStatus;
    }

    public ClmActivationStatus getActivateStatus() {
        return activateStatus;
    }

    public String getCustomerId() {
        return customerId;
    }

    public ClmUserPresence getPresence() {
        return presence;
    }

    public ClmResponseResult getResult() {
        return result;
    }
}
