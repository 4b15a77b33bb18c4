/*
 * Wraps the error code found under a reply's "SystemError" key, which Jackson binds through the
 * annotated constructor.
 */
package com.belvelia.solreza.cmru.webclient.nis.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NisSystemError {
    @JsonProperty("code")
    private final NisResultCode code;

    public NisSystemError(@JsonProperty("code") NisResultCode code) {
        this.code = code;
    }

    public NisResultCode getCode() {
        return code;
    }
}
