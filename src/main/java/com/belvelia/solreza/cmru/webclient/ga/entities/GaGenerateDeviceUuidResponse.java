/*
 * Immutable result of the device UUID call, holding the issued deviceUuid string plus status,
 * error and fault codes. Jackson fills the final fields through the annotated constructor.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class GaGenerateDeviceUuidResponse extends GaResponse {
    public GaGenerateDeviceUuidResponse(@JsonProperty("deviceUuid") final String deviceUuid,
                                        @JsonProperty("statusCode") final GaStatusCode statusCode,
                                        @JsonProperty("errorCode") final GaErrorCode errorCode,
                                        @JsonProperty("faultCode") final GaFaultCode faultCode) {
        this.deviceUuid = deviceUuid;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.faultCode = faultCode;
    }

    /* フィールド */
    @JsonProperty("deviceUuid")
    private final String deviceUuid;

    @JsonProperty("statusCode")
    private final GaStatusCode statusCode;

    @JsonProperty("errorCode")
    private final GaErrorCode errorCode;

    @JsonProperty("faultCode")
    private final GaFaultCode faultCode;
}
