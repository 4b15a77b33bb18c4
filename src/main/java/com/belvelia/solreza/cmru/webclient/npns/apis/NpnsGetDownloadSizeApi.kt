/*
 * Obtains the size of the content behind a redirect URL from the reply's Content-Length header and
 * writes that header's text into a caller-supplied OutputStream. downloadFileSize calls
 * deleteRedirectTarget on the Retrofit service, whose Response has no body (Void), and maps it
 * through createResponseMapper. The mapper logs the status and headers and reads any error body as
 * text. It then wraps the status code in a WebApiResult with empty payloads and writes the header
 * value to the stream.
 */
package com.belvelia.solreza.cmru.webclient.npns.apis

import retrofit2.Response
import retrofit2.Converter
import rx.functions.Func1
import com.belvelia.solreza.cmru.webclient.commons.WebApi
import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import rx.Observable
import solreza.webclient.NpnsWebService
import solreza.webclient.WebLogger
import okhttp3.OkHttpClient
import java.io.IOException
import java.io.OutputStream

open class NpnsGetDownloadSizeApi : WebApi {
    constructor(baseUrl: String) : super(baseUrl)
    constructor(baseUrl: String, client: OkHttpClient) : super(baseUrl, client)

    /**
     * No converter is needed because the reply body is typed as Void and never read.
     */
    override fun createConverterFactory(): Converter.Factory? {
        return null
    }

    override fun <T : Any> deserialize(content: String?, classType: Class<T>): T? {
        return null
    }

    /**
     * The stream receives the Content-Length digits as text: a header of 2048 writes the four
     * bytes '2','0','4','8', not a binary number.
     */
    open fun downloadFileSize(redirectUrl: String, stream: OutputStream)
            : Observable<WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>> {
        val service = createService(NpnsWebService::class.java)
        return service
                .deleteRedirectTarget(redirectUrl)
                .map(createResponseMapper(stream))
    }

    open fun createResponseMapper(stream: OutputStream)
            : Func1<Response<Void>, WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>> {
        return object: Func1<Response<Void>, WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>> {
            override fun call(response: Response<Void>)
                    : WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>? {
                val rawResponse = response.raw()

                logger.logVerbose("HTTP Responce Code : %3d", rawResponse.code())
                for (key in rawResponse.headers().names()) {
                    logger.logVerbose("header : %s = %s", key, rawResponse.header(key))
                }

                // Stays null when anything in the try block throws, including a missing header, so
                // the Observable then emits null.
                var result: WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>? = null
                try {
                    var errorBody: String? = null
                    response.errorBody()?.let {
                        errorBody = it.string()
                        logger.logVerbose("errorBody : %s", errorBody)
                    }

                    val webApiResult: WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse> =
                            WebApiResult(response.raw().code(),
                                    WebApiEmptyResponse(),
                                    WebApiEmptyResponse(),
                                    errorBody)
                    // This runs for error statuses too, so a non-2xx reply still needs a
                    // Content-Length header to yield a result.
                    writeContentLength(response, stream)
                    result = webApiResult
                } catch (e: IOException) {
                    logger.logError(e, "createResponseMapper")
                } catch (e: Exception) {
                    logger.logError(e, "createResponseMapper")
                }
                return result
            }
        }
    }

    @Throws(IOException::class)
    private fun writeContentLength(response: Response<Void>, stream: OutputStream) {
        val contentLengthHeader = response.raw().headers().get("Content-Length")
        // The !! throws NullPointerException when the header is absent; the caller's Exception
        // catch turns that into a null result. toByteArray encodes as UTF-8.
        var bytes = contentLengthHeader!!.toByteArray()
        stream.write(bytes, 0, bytes.size)
    }

    companion object {
        private val logger = WebLogger(NpnsGetDownloadSizeApi::class.java)
    }
}
