/*
 * Base for clients whose error bodies are parsed as NcasFaapiErrorResponse. The three-argument
 * constructor derives a new OkHttp client carrying an interceptor that adds the admin token. The
 * one-argument constructor uses a default client and adds no header.
 */
package com.belvelia.solreza.cmru.webclient.ncas.apis

import rx.functions.Func1
import com.belvelia.solreza.cmru.webclient.commons.WebApiResponse
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import com.belvelia.solreza.cmru.webclient.ncas.entities.NcasFaapiErrorResponse
import retrofit2.Response
import okhttp3.OkHttpClient

open class NcasFaapiApi : NcasApi {
    constructor(baseUrl: String) : super(baseUrl)
    // Every request made through this client carries the admin token as a bearer token
    constructor(baseUrl: String, client: OkHttpClient, adminToken: String)
        : super(baseUrl, client.newBuilder().apply {
            // newBuilder shares the given client's settings but returns a builder for a separate
            // client, so the caller's client does not get this interceptor.
            this.addInterceptor { chain ->
                val request = chain.request()
                val builder = request.newBuilder()
                // header replaces any existing Authorization value rather than adding a second
                // one.
                builder.header("Authorization", "Bearer $adminToken")
                chain.proceed(builder.build())
            }
        }.build())

    fun <T : WebApiResponse> createFaapiResponseMapper():
        Func1<Response<T>, WebApiResult<T, NcasFaapiErrorResponse>?> {
        return createResponseMapper(NcasFaapiErrorResponse::class.java)
    }
}
