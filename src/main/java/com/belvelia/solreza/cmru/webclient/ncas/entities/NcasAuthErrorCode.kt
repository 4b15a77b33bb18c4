package com.belvelia.solreza.cmru.webclient.ncas.entities

/**
 * [NcasAuthErrorCode]
 *
 */
class NcasAuthErrorCode(errorCode: String) : NcasErrorCode(errorCode) {
    /**
     * Known error values returned in the "error" field of an auth error response; each wraps the
     * wire string it is compared against, so the strings must stay exact.
     */
    companion object {
        /**
         * the Invalid Request
         */
        val INVALID_REQUEST = NcasAuthErrorCode("invalid_request") // 不正なリクエスト

        /**
         * the Invalid Grant
         */
        val INVALID_GRANT = NcasAuthErrorCode("invalid_grant")     // 無効な grant

        /**
         * the Unknown Error
         */
        val UNKNOWN_ERROR = NcasAuthErrorCode("unknown_error")     // 不明なエラー
    }
}
