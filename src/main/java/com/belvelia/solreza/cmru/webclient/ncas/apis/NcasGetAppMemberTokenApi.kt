package com.belvelia.solreza.cmru.webclient.ncas.apis

import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasFaapiErrorResponse
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasGetAppMemberTokenRequest
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasGetAppMemberTokenResponse
import rx.Observable
import solreza.webclient.NcasWebService
import solreza.webclient.WebLogger
import okhttp3.OkHttpClient

/**
 * Requests an app member token. It sends the request map through a NcasWebService and wraps the
 * response with NcasFaapiErrorResponse as the error type. With the three-argument constructor the
 * call carries the admin token as a bearer header.
 */
class NcasGetAppMemberTokenApi : NcasFaapiApi {
    private val logger = WebLogger(NcasGetAppMemberTokenApi::class.java)

    constructor(baseUrl: String) : super(baseUrl)
    constructor(baseUrl: String, client: OkHttpClient, adminToken: String) : super(baseUrl, client, adminToken)

    fun getAppMemberToken(request: NcasGetAppMemberTokenRequest): Observable<WebApiResult<NcasGetAppMemberTokenResponse, NcasFaapiErrorResponse>> {
        logger.logVerbose("request: %s", request.toDumpString())
        val service = createService(NcasWebService::class.java)
        // The request is sent only on subscription. Each element is the mapped WebApiResult
        // holding the status code, body and parsed error.
        return service.getAppMemberToken(request.toMap()).map(createFaapiResponseMapper())
    }
}
