package com.belvelia.solreza.cmru.webclient.ncas.entities

/**
 * [NcasFaapiErrorCode]
 *
 */
class NcasFaapiErrorCode(errorCode: String) : NcasErrorCode(errorCode) {
    /**
     * Known values of "response_code" in a FAAPI error response; each wraps the exact code string
     * the server returns, so a changed string no longer matches.
     */
    companion object {
        /**
         * Not agreeing to the latest terms
         */
        val NOT_AGREEING_TO_LATEST_TERMS = NcasFaapiErrorCode("E1301")

        /**
         * The service has been terminated
         */
        val SERVICE_USE_ENDED = NcasFaapiErrorCode("E0354")

        /**
         * Internal server error
         */
        val INTERNAL_SERVER_ERROR = NcasFaapiErrorCode("E0099")

        /**
         * Inactive token
         */
        val INACTIVE_TOKEN = NcasFaapiErrorCode("E0510")
    }
}
