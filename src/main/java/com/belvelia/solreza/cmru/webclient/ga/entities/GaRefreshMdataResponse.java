/*
 * Response holding an mdata string together with status, error and fault codes. Jackson fills it
 * through the annotated constructor, so the fields can stay final and need no setters.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GaRefreshMdataResponse extends GaResponse {
    @JsonProperty("mdata") private final String mdata;
    @JsonProperty("statusCode") private final GaStatusCode statusCode;
    @JsonProperty("errorCode") private final GaErrorCode errorCode;
    @JsonProperty("faultCode") private final GaFaultCode faultCode;

    /**
     * Jackson matches each parameter to the JSON key in its annotation, and a missing key arrives
     * as null. Nothing here checks that statusCode agrees with the presence of mdata or of the
     * error and fault codes.
     */
    public GaRefreshMdataResponse(
            @JsonProperty("mdata") final String mdata,
            @JsonProperty("statusCode") final GaStatusCode statusCode,
            @JsonProperty("errorCode") final GaErrorCode errorCode,
            @JsonProperty("faultCode") final GaFaultCode faultCode) {
        this.mdata = mdata;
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

    public String getMdata() {
        return mdata;
    }

    public GaStatusCode getStatusCode() {
        return statusCode;
    }
}
