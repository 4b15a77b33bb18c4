package com.belvelia.solreza.cmru.webclient.ncas.entities

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * [NcasGetAppMemberTokenResponse]
 *
 */
data class NcasGetAppMemberTokenResponse constructor(
        @JsonProperty("response_code") val responseCode: String,
        @JsonProperty("message") val message: String,
        @JsonProperty("access_token") val accessToken: String,
        @JsonProperty("id_token") val idToken: String,
        @JsonProperty("refresh_token") val refreshToken: String
) : NcasResponse()
