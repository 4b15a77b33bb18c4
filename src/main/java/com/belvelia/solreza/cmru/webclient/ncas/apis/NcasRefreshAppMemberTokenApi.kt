package com.belvelia.solreza.cmru.webclient.ncas.apis

import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasFaapiErrorResponse
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasRefreshAppMemberTokenRequest
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasRefreshAppMemberTokenResponse
import rx.Observable
import solreza.webclient.NcasWebService
import solreza.webclient.WebLogger
import okhttp3.OkHttpClient

/**
 * Refreshes an app member token. It logs the request, sends its map form through a NcasWebService,
 * and wraps the response with NcasFaapiErrorResponse as the error type. The admin bearer header is
 * present only when the three-argument constructor was used.
 */
class NcasRefreshAppMemberTokenApi : NcasFaapiApi {
    private val logger = WebLogger(NcasRefreshAppMemberTokenApi::class.java)

    constructor(baseUrl: String) : super(baseUrl)
    constructor(baseUrl: String, client: OkHttpClient, adminToken: String) : super(baseUrl, client, adminToken)

    fun refreshAppMemberToken(request: NcasRefreshAppMemberTokenRequest): Observable<WebApiResult<NcasRefreshAppMemberTokenResponse, NcasFaapiErrorResponse>> {
        logger.logVerbose("request: %s", request.toDumpString())
        val service = createService(NcasWebService::class.java)
        // A new Retrofit service is built on every call. The HTTP request itself runs once the
        // returned Observable is subscribed.
        return service.refreshAppMemberToken(request.toMap()).map(createFaapiResponseMapper())
    }
}
