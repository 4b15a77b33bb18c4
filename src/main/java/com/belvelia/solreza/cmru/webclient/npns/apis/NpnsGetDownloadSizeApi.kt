package com.belvelia.solreza.cmru.webclient.npns.apis

import O4.ApiResponse
import O4.Converter
import V4.Function
import com.belvelia.solreza.cmru.webclient.commons.WebApi
import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import rx.a_2
import solreza.webclient.NpnsWebService
import solreza.webclient.WebLogger
import u4.HttpClient
import u4.HttpResponse
import java.io.IOException
import java.io.OutputStream

open class NpnsGetDownloadSizeApi : WebApi {
    constructor(baseUrl: String) : super(baseUrl)
    constructor(baseUrl: String, client: HttpClient) : super(baseUrl, client)

    override fun createConverterFactory(): Converter.Factory? {
        return null
    }

    override fun <T : Any> deserialize(content: String?, classType: Class<T>): T? {
        return null
    }

    /**
     * Issues deleteRedirectTarget on redirectUrl and writes the Content-Length header text into
     * stream, not a body.
     */
    open fun downloadFileSize(redirectUrl: String, stream: OutputStream)
            : a_2<WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>> {
        val service = createService(NpnsWebService::class.java)
        return service
                .deleteRedirectTarget(redirectUrl)
                .a(createResponseMapper(stream))
    }

    open fun createResponseMapper(stream: OutputStream)
            : Function<ApiResponse<Void>, WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>> {
        return object: Function<ApiResponse<Void>, WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>> {
            override fun call(response: ApiResponse<Void>)
                    : WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>? {
                // Status code and every header are logged before anything else.
                val rawResponse = response.rawResponse

                logger.logVerbose("HTTP Responce Code : %3d", rawResponse.code)
                for (key in rawResponse.headers.names()) {
                    logger.logVerbose("header : %s = %s", key, HttpResponse.header(key, rawResponse))
                }

                // Stays null when reading the error body or writing the length fails.
                var result: WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>? = null
                try {
                    var errorBody: String? = null
                    response.errorBody?.let {
                        errorBody = it.string()
                        logger.logVerbose("errorBody : %s", errorBody)
                    }

                    val webApiResult: WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse> =
                            WebApiResult(response.rawResponse.code,
                                    WebApiEmptyResponse(),
                                    WebApiEmptyResponse(),
                                    errorBody)
                    // Runs even on error codes, so a missing header there also yields a null
                    // result.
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
    private fun writeContentLength(response: ApiResponse<Void>, stream: OutputStream) {
        // A missing header makes !! throw, which the catch below turns into a null result.
        val contentLengthHeader = response.rawResponse.headers.get("Content-Length")
        // Writes the header's decimal text, e.g. "1048576" as 7 bytes, not a binary number.
        var bytes = contentLengthHeader!!.toByteArray()
        stream.write(bytes, 0, bytes.size)
    }

    companion object {
        private val logger = WebLogger(NpnsGetDownloadSizeApi::class.java)
    }
}
