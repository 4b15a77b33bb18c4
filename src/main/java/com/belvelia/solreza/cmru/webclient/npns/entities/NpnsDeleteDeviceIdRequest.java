/*
 * Request body for removing a device's push registration: a platform string and its platform
 * token, each written by Jackson under the key in its @JsonProperty annotation.
 */
package com.belvelia.solreza.cmru.webclient.npns.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NpnsDeleteDeviceIdRequest extends NpnsRequest {

    @JsonProperty("platform")
    private final String platform;

    @JsonProperty("platformToken")
    private final String platformToken;

    /**
     * Both arguments are stored as given, with no null or format check.
     */
    public NpnsDeleteDeviceIdRequest(
            final String platform,
            final String platformToken) {
        this.platform = platform;
        this.platformToken = platformToken;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformToken() {
        return platformToken;
    }
}
