/*
 * Delete-call response built by Jackson through the annotated constructor; result is required, so
 * JSON lacking that key fails to deserialize rather than leaving it null.
 */
package com.belvelia.solreza.cmru.webclient.npns.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NpnsDeleteDeviceIdResponse extends NpnsResponse {

    @JsonProperty("result")
    private final NpnsResultCode result;

    public NpnsDeleteDeviceIdResponse(
            @JsonProperty(value = "result", required = true) final NpnsResultCode result) {
        this.result = result;
    }

    public NpnsResultCode getResult() {
        return result;
    }
}
