/*
 * Request body carrying the email address whose NIS account presence is being checked; Jackson
 * serializes it under the email key.
 */
package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Request for the NIS user presence.
 *
 */
public class ClmGetNisUserPresenceRequest extends ClmRequest {

    @JsonProperty("email")
    private final String email;

    public ClmGetNisUserPresenceRequest(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }
}
