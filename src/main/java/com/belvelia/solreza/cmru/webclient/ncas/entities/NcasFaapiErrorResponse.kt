package com.belvelia.solreza.cmru.webclient.ncas.entities

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * [NcasFaapiErrorResponse]
 *
 */
data class NcasFaapiErrorResponse(@JsonProperty("response_code") val responseCode: NcasFaapiErrorCode,
                                  @JsonProperty("message") val message: String
) : NcasErrorResponse()
