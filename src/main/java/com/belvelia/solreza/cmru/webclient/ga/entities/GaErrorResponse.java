/*
 * Error payload that GaApi names as the error type of every WebApiResult it builds. It holds
 * status, error and fault codes plus a free-text reason. Jackson creates it through the annotated
 * constructor. When parsing its JSON fails, GaApi.deserialize falls back to its own error parser.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class GaErrorResponse extends GaResponse {
    public GaErrorResponse(@JsonProperty("statusCode") GaStatusCode statusCode,
                           @JsonProperty("errorCode") GaErrorCode errorCode,
                           @JsonProperty("faultCode") GaFaultCode faultCode,
                           @JsonProperty("reason") String reason) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.faultCode = faultCode;
        this.reason = reason;
    }

    @JsonProperty("statusCode")
    private final GaStatusCode statusCode;

    @JsonProperty("errorCode")
    private final GaErrorCode errorCode;

    @JsonProperty("faultCode")
    private final GaFaultCode faultCode;

    @JsonProperty("reason")
    private final String reason;
}
