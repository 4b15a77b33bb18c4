/*
 * Holds the parsed reply to a token refresh: response code, message, and new access, ID and
 * refresh tokens, read from snake_case JSON keys.
 */
package com.belvelia.solreza.cmru.webclient.ncas.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class NcasRefreshAppMemberTokenResponse(
        @JsonProperty("response_code") val responseCode: String,
        @JsonProperty("message") val message: String,
        @JsonProperty("access_token") val accessToken: String,
        @JsonProperty("id_token") val idToken: String,
        @JsonProperty("refresh_token") val refreshToken: String
) : NcasResponse()
