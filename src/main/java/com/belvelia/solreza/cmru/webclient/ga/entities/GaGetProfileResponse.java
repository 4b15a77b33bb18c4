/*
 * Immutable user profile returned by the get profile call. It has identity, locale and account
 * fields plus status, error and fault codes. Jackson builds it through the annotated constructor
 * because every field is final. Lombok's @Getter exposes each field, with getter names taken from
 * the Java field names rather than the JSON keys.
 */
package com.belvelia.solreza.cmru.webclient.ga.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class GaGetProfileResponse extends GaResponse {
    /**
     * Two JSON keys differ from their Java names only in case: "nickname" fills nickName and
     * "timezone" fills timeZone. Renaming either field must keep these annotation strings, or
     * those values stop being read.
     */
    public GaGetProfileResponse(@JsonProperty("fnUserId") final String fnUserId,
                                @JsonProperty("mailAddress") final String mailAddress,
                                @JsonProperty("nickname") final String nickName,
                                @JsonProperty("language") final String language,
                                @JsonProperty("country") final String country,
                                @JsonProperty("timezone") final String timeZone,
                                @JsonProperty("accountType") final GaAccountType accountType,
                                @JsonProperty("storageSize") final String storageSize,
                                @JsonProperty("termsAgreeFlg") final GaTermsAgreeFlg termsAgreeFlg,
                                @JsonProperty("itemDelFlg") final GaItemDelFlg itemDelFlg,
                                @JsonProperty("statusCode") final GaStatusCode statusCode,
                                @JsonProperty("errorCode") final GaErrorCode errorCode,
                                @JsonProperty("faultCode") final GaFaultCode faultCode) {
        this.fnUserId = fnUserId;
        this.mailAddress = mailAddress;
        this.nickName = nickName;
        this.language = language;
        this.country = country;
        this.timeZone = timeZone;
        this.accountType = accountType;
        this.storageSize = storageSize;
        this.termsAgreeFlg = termsAgreeFlg;
        this.itemDelFlg = itemDelFlg;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.faultCode = faultCode;
    }

    /* フィールド */
    @JsonProperty("fnUserId")
    private final String fnUserId;

    @JsonProperty("mailAddress")
    private final String mailAddress;

    /**
     * Lower-case key to match the constructor parameter; the getter is still getNickName.
     */
    @JsonProperty("nickname")
    private final String nickName;

    @JsonProperty("language")
    private final String language;

    @JsonProperty("country")
    private final String country;

    /**
     * Lower-case key to match the constructor parameter; the getter is still getTimeZone.
     */
    @JsonProperty("timezone")
    private final String timeZone;

    /**
     * Wrapped as GaAccountType, so codes outside its three constants still parse as their own
     * instances.
     */
    @JsonProperty("accountType")
    private final GaAccountType accountType;

    /**
     * Kept as the raw string from the response; no numeric parsing or unit conversion happens
     * here.
     */
    @JsonProperty("storageSize")
    private final String storageSize;

    @JsonProperty("termsAgreeFlg")
    private final GaTermsAgreeFlg termsAgreeFlg;

    @JsonProperty("itemDelFlg")
    private final GaItemDelFlg itemDelFlg;

    @JsonProperty("statusCode")
    private final GaStatusCode statusCode;

    @JsonProperty("errorCode")
    private final GaErrorCode errorCode;

    @JsonProperty("faultCode")
    private final GaFaultCode faultCode;

}
