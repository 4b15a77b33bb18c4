/*
 * Response to a product save, holding a product token plus status, error and fault codes. Each
 * value is read from the JSON key named on both the field and the matching constructor parameter.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GaSaveProductResponse extends GaResponse {
    @JsonProperty("productToken") private final String productToken;
    @JsonProperty("statusCode") private final GaStatusCode statusCode;
    @JsonProperty("errorCode") private final GaErrorCode errorCode;
    @JsonProperty("faultCode") private final GaFaultCode faultCode;

    public GaSaveProductResponse(
            @JsonProperty("productToken") final String productToken,
            @JsonProperty("statusCode") final GaStatusCode statusCode,
            @JsonProperty("errorCode") final GaErrorCode errorCode,
            @JsonProperty("faultCode") final GaFaultCode faultCode) {
        this.productToken = productToken;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.faultCode = faultCode;
    }

    public GaErrorCode getErrorCode() {
        return errorCode;
    }

    public GaFaultCode getFaultCode() {
        return faultCode;
    }

    public String getProductToken() {
        return productToken;
    }

    public GaStatusCode getStatusCode() {
        return statusCode;
    }
}
