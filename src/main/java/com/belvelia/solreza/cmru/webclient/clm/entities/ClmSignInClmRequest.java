package com.belvelia.solreza.cmru.webclient.clm.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Sign-in request for the Clm account: email address and password.
 */
public class ClmSignInClmRequest extends ClmRequest {

    @JsonProperty("email")
    private final String email;

    @JsonProperty("password")
    private final String password;

    public ClmSignInClmRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
