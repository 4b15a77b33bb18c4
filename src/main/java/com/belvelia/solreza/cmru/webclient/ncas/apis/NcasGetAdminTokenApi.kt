package com.belvelia.solreza.cmru.webclient.ncas.apis

import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasAuthErrorResponse
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasGetAdminTokenRequest
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasGetAdminTokenResponse
import rx.Observable
import solreza.webclient.NcasWebService
import solreza.webclient.WebLogger
import okhttp3.OkHttpClient

/**
 * Requests an admin token. It logs the request dump, builds a NcasWebService, sends the request as
 * a map, and wraps the response using the auth error type. No admin token is attached, since this
 * class extends the auth base.
 */
class NcasGetAdminTokenApi : NcasAuthApi {
    private val logger = WebLogger(NcasGetAdminTokenApi::class.java)

    constructor(baseUrl: String) : super(baseUrl)
    constructor(baseUrl: String, client: OkHttpClient) : super(baseUrl, client)

    fun getAdminToken(request: NcasGetAdminTokenRequest): Observable<WebApiResult<NcasGetAdminTokenResponse, NcasAuthErrorResponse>> {
        logger.logVerbose("request: %s", request.toDumpString())
        val service = createService(NcasWebService::class.java)
        // With the RxJava call adapter, the HTTP call runs only when the returned Observable is
        // subscribed.
        return service.getAdminToken(request.toMap()).map(createAuthResponseMapper())
    }
}
