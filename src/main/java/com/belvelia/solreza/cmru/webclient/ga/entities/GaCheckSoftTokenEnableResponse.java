/*
 * Immutable result of the soft token check, with the enable flag plus status, error and fault
 * codes. Jackson builds it through the annotated constructor, because every field is final.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class GaCheckSoftTokenEnableResponse extends GaResponse {
    public GaCheckSoftTokenEnableResponse(@JsonProperty("softTokenEnableFlg") final GaSoftTokenEnableFlg softTokenEnableFlg,
                                          @JsonProperty("statusCode") final GaStatusCode statusCode,
                                          @JsonProperty("errorCode") final GaErrorCode errorCode,
                                          @JsonProperty("faultCode") final GaFaultCode faultCode) {
        this.softTokenEnableFlg = softTokenEnableFlg;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.faultCode = faultCode;
    }

    /* フィールド */
    @JsonProperty("softTokenEnableFlg")
    private final GaSoftTokenEnableFlg softTokenEnableFlg;

    @JsonProperty("statusCode")
    private final GaStatusCode statusCode;

    @JsonProperty("errorCode")
    private final GaErrorCode errorCode;

    @JsonProperty("faultCode")
    private final GaFaultCode faultCode;
}
