/*
 * Holds the answer to a NIS user presence check: a result status, a presence value and an
 * activation status, filled in by Jackson through the annotated constructor.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Response for the NIS user presence.
 *
 */
public class ClmGetNisUserPresenceResponse extends ClmResponse {

    @JsonProperty("result")
    private final ClmResponseResult result;
    /**
     * Same shape as the CLM presence response except that there is no customer_id field here.
     */
    @JsonProperty("presence")
    private final ClmUserPresence presence;
    /**
     * The JSON key is activate_status, and a missing key leaves the field null.
     */
    @JsonProperty("activate_status")
    private final ClmActivationStatus activateStatus;

    public ClmGetNisUserPresenceResponse(@JsonProperty("result") ClmResponseResult result,
            @JsonProperty("presence") ClmUserPresence presence,
            @JsonProperty("activate_status") ClmActivationStatus activateStatus) {
        this.result = result;
        this.presence = presence;
        this.activateStatus = activateStatus;
    }

    public ClmActivationStatus getActivateStatus() {
        return activateStatus;
    }

    public ClmUserPresence getPresence() {
        return presence;
    }

    public ClmResponseResult getResult() {
        return result;
    }
}
