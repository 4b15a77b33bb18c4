/*
 * Base for authentication endpoints, whose error bodies are parsed as NcasAuthErrorResponse.
 */
package com.belvelia.solreza.cmru.webclient.ncas.apis

import rx.functions.Func1
import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasAuthErrorResponse
import retrofit2.Response
import okhttp3.OkHttpClient

open class NcasAuthApi : NcasApi {
    constructor(baseUrl: String) : super(baseUrl)
    constructor(baseUrl: String, client: OkHttpClient) : super(baseUrl, client)
    /**
     * T comes from the service call's Response type, so this one generic mapper fits every auth
     * endpoint's response class.
     */
    fun <T : WebApiResponse> createAuthResponseMapper():
        Func1<Response<T>, WebApiResult<T, NcasAuthErrorResponse>?> {
        return createResponseMapper(NcasAuthErrorResponse::class.java)
    }
}
