/*
 * Request body for registering a device with the push service: the same platform and token pair as
 * the delete request plus three more strings, the last two being country and language codes.
 * Jackson writes each field under its @JsonProperty key, and the getters return the constructor
 * values unchanged.
 */
package com.belvelia.solreza.cmru.webclient.npns.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NpnsRegisterDeviceIdRequest extends NpnsRequest {

    @JsonProperty("platform")
    private final String platform;

    @JsonProperty("platformToken")
    private final String platformToken;

    @JsonProperty("nikonId")
    private final String nikonId;

    @JsonProperty("countryCode")
    private final String countryCode;

    @JsonProperty("languageCode")
    private final String languageCode;

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles; callers
     * must pass platform, platform token, the third value, country code and language code in
     * exactly this order.
     */
    public NpnsRegisterDeviceIdRequest(
            final String platform,
            final String platformToken,
            final String nikonId,
            final String countryCode,
            final String languageCode) {
        this.platform = platform;
        this.platformToken = platformToken;
        this.nikonId = nikonId;
        this.countryCode = countryCode;
        this.languageCode = languageCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getNikonId() {
        return nikonId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformToken() {
        return platformToken;
    }
}
