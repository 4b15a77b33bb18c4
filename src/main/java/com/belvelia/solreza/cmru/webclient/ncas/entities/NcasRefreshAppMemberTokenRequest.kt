/*
 * Carries a token refresh request, serialized by Jackson under snake_case keys; service and
 * function IDs may be null.
 */
package com.belvelia.solreza.cmru.webclient.ncas.entities

import com.fasterxml.jackson.annotation.JsonProperty

data class NcasRefreshAppMemberTokenRequest(
        @field:JsonProperty("service_id") val serviceId: String?,
        @field:JsonProperty("secret_key") val secretKey: String,
        @field:JsonProperty("function_id") val functionId: String?,
        @field:JsonProperty("refresh_token") val refreshToken: String
) : NcasRequest()
