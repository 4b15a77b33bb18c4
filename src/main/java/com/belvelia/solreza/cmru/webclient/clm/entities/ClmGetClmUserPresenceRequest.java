/*
 * Request body carrying the email address whose CLM account presence is being checked; Jackson
 * serializes it under the email key.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request for the CLM user presence.
 *
 */
public class ClmGetClmUserPresenceRequest extends ClmRequest {

    @JsonProperty("email")
    private final String email;

    public ClmGetClmUserPresenceRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
