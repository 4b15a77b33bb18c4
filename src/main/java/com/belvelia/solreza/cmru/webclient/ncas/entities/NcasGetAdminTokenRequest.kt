/*
 * Models an admin token request body in two grant forms. The sealed base's private constructor
 * lets only its nested subclasses create it, and each subclass fixes grant_type and leaves the
 * other form's fields null.
 */
package com.belvelia.solreza.cmru.webclient.ncas.entities

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * [NcasGetAdminTokenRequest]
 *
 */
sealed class NcasGetAdminTokenRequest private constructor(@field:JsonProperty("client_id") val clientId: String,
                                                          @field:JsonProperty("username") val username: String?,
                                                          @field:JsonProperty("password") val password: String?,
                                                          @field:JsonProperty("grant_type") val grantType: String,
                                                          @field:JsonProperty("refresh_token") val refreshToken: String?
) : NcasRequest() {
    /**
     * Password grant: sends username and password, and refresh_token stays null.
     */
    class Password constructor(clientId: String,
                               username: String,
                               password: String
    ) : NcasGetAdminTokenRequest(clientId, username, password, "password", null)

    /**
     * Refresh grant: sends only the refresh token, and username and password stay null.
     */
    class RefreshToken constructor(clientId: String,
                                   refreshToken: String
    ) : NcasGetAdminTokenRequest(clientId, null, null, "refresh_token", refreshToken)
}
