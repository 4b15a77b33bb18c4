/*
 * Builds Retrofit services over a stored base URL and OkHttp client with an RxJava call adapter,
 * and turns Retrofit responses into WebApiResult values. Subclasses supply deserialize and
 * createConverterFactory: createService uses the factory, and the response mapper uses deserialize
 * to parse error bodies. Callers typically map a service Observable through createResponseMapper.
 */
package com.belvelia.solreza.cmru.webclient.commons

import java.io.IOException
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.functions.Func1
import solreza.webclient.WebLogger

abstract class WebApi {
    private val logger = WebLogger(WebApi::class.java)
    private val baseUrl: String
    private val client: OkHttpClient

    constructor(baseUrl: String) {
        this.baseUrl = baseUrl
        client = OkHttpClient()
    }

    constructor(baseUrl: String, client: OkHttpClient) {
        this.baseUrl = baseUrl
        this.client = client
    }

    /**
     * Each call builds a new Retrofit instance, so a service created here reflects whatever
     * converter factory the subclass returns at that moment.
     */
    fun <T> createService(service: Class<T>): T {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        // A subclass may supply no converter factory
        val converterFactory = createConverterFactory()
        if (converterFactory != null) {
            builder.addConverterFactory(converterFactory)
        }
        val retrofit = builder.build()
        return retrofit.create(service)
    }

    // Wraps a response into a WebApiResult, parsing the error body (if any) as errorType
    fun <T : WebApiResponse, U : WebApiResponse> createResponseMapper(
        errorType: Class<U>
    ): Func1<Response<T>, WebApiResult<T, U>?> {
        return Func1 { callResponse ->
            val response = callResponse.raw()
            logger.logVerbose("HTTP Response Code : %3d", response.code())
            for (headerName in response.headers().names()) {
                logger.logVerbose("header : %s = %s", headerName, response.header(headerName))
            }
            var webApiResult: WebApiResult<T, U>? = null
            // If reading the error body or creating the error object throws one of the caught
            // exceptions, webApiResult stays null and the mapper emits null.
            try {
                val errorBody = callResponse.errorBody()
                val body = callResponse.body()
                val errorBodyString: String?
                if (errorBody != null) {
                    // An OkHttp body can be read only once, so the string is kept and reused for
                    // logging, parsing and the result.
                    errorBodyString = errorBody.string()
                    logger.logVerbose("errorBody : %s", errorBodyString)
                } else {
                    // With no error body the body is dumped if present; a null body is logged
                    // as null.
                    logger.logVerbose("bodyDumpString : %s", body?.toDumpString())
                    errorBodyString = null
                }
                // An empty error type is created by reflection without looking at the body, which
                // needs an accessible no-argument constructor. Any other type goes through
                // deserialize, which receives null when there was no error body.
                val errorObject = if (errorType == WebApiEmptyResponse::class.java)
                    errorType.newInstance()
                else
                    deserialize(errorBodyString, errorType)
                webApiResult = WebApiResult(response.code(), body, errorObject, errorBodyString)
            } catch (e: IOException) {
                // 何もしない
            } catch (e: InstantiationException) {
                // 何もしない
            } catch (e: IllegalAccessException) {
                // 何もしない
            }
            webApiResult
        }
    }

    abstract fun <T : Any> deserialize(json: String?, clazz: Class<T>): T?

    abstract fun createConverterFactory(): Converter.Factory?
}
