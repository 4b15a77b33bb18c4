package com.belvelia.solreza.cmru.webclient.ncas.entities

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * [NcasGetAdminTokenResponse]
 *
 */
data class NcasGetAdminTokenResponse constructor(@JsonProperty("access_token") val accessToken: String,
                                                 @JsonProperty("expires_in") val expiresIn: Int,
                                                 @JsonProperty("refresh_expires_in") val refreshExpiresIn: Int,
                                                 @JsonProperty("refresh_token") val refreshToken: String
) : NcasResponse()
