package com.belvelia.solreza.cmru.webclient.ncas.entities

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * [NcasAuthErrorResponse]
 *
 */
data class NcasAuthErrorResponse constructor(@JsonProperty("error") val errorCode: NcasAuthErrorCode?,
                                             @JsonProperty("error_description") val errorDescription: String?) : NcasErrorResponse()
