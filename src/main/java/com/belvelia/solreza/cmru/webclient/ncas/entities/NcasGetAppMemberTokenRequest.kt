package com.belvelia.solreza.cmru.webclient.ncas.entities

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * [NcasGetAppMemberTokenRequest]
 *
 */
data class NcasGetAppMemberTokenRequest constructor(
        @field:JsonProperty("service_id") val serviceId: String?,
        @field:JsonProperty("secret_key") val secretKey: String,
        @field:JsonProperty("function_id") val functionId: String?,
        @field:JsonProperty("auth_code") val authCode: String
) : NcasRequest()
