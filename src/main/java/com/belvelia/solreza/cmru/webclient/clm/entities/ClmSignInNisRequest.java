package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Sign-in request for the Nis account: email address and password.
 */
public class ClmSignInNisRequest extends ClmRequest {

    @JsonProperty("email")
    private final String email;

    @JsonProperty("password")
    private final String password;

    public ClmSignInNisRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
