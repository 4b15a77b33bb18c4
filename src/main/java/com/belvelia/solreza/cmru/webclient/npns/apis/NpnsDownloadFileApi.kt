/*
 * Downloads the content at a redirect URL and writes its raw bytes into a caller-supplied
 * OutputStream. downloadFile gets the Retrofit service, calls fetchRedirectTarget and maps each
 * Response through the function from createResponseMapper. That mapper logs the status and headers
 * and reads any error body as text. It copies a successful body into the stream in 4 KB chunks and
 * wraps the status code in a WebApiResult whose payloads are both empty. The stream is written
 * during mapping, so it must stay open until the Observable delivers.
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
import okhttp3.ResponseBody
import java.io.IOException
import java.io.OutputStream

open class NpnsDownloadFileApi : WebApi {
    constructor(baseUrl: String) : super(baseUrl)
    constructor(baseUrl: String, client: OkHttpClient) : super(baseUrl, client)

    /**
     * No converter factory is supplied, because the body is consumed as a raw ResponseBody rather
     * than parsed.
     */
    override fun createConverterFactory(): Converter.Factory? {
        return null
    }

    /**
     * Always returns null; nothing in this class turns response text into objects.
     */
    override fun <T : Any> deserialize(content: String?, classType: Class<T>): T? {
        return null
    }

    open fun downloadFile(redirectUrl: String, stream: OutputStream)
            : Observable<WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>> {
        val service = createService(NpnsWebService::class.java)
        return service
                .fetchRedirectTarget(redirectUrl)
                .map(createResponseMapper(stream))
    }

    open fun createResponseMapper(stream: OutputStream)
            : Func1<Response<ResponseBody>, WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>> {
        return object: Func1<Response<ResponseBody>, WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>> {
            override fun call(response: Response<ResponseBody>)
                    : WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>? {
                val rawResponse = response.raw()

                logger.logVerbose("HTTP Responce Code : %3d", rawResponse.code())
                for (key in rawResponse.headers().names()) {
                    logger.logVerbose("header : %s = %s", key, rawResponse.header(key))
                }

                // Stays null if reading either body throws, so the Observable then emits null
                // instead of a result.
                var result: WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse>? = null
                try {
                    var errorBody: String? = null
                    // Retrofit fills errorBody only for non-2xx replies; string() reads it fully
                    // and closes it.
                    response.errorBody()?.let {
                        errorBody = it.string()
                        logger.logVerbose("errorBody : %s", errorBody)
                    }

                    val webApiResult: WebApiResult<WebApiEmptyResponse, WebApiEmptyResponse> =
                            WebApiResult(response.raw().code(),
                                    WebApiEmptyResponse(),
                                    WebApiEmptyResponse(),
                                    errorBody)
                    // Retrofit leaves body null for non-2xx replies, so the stream is written only
                    // on success.
                    response.body()?.let {
                        copyBody(it, stream)
                    }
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
    private fun copyBody(body: ResponseBody, stream: OutputStream) {
        // use closes only the buffered input over the body; the caller's OutputStream is neither
        // closed nor flushed here.
        body.source().inputStream().buffered().use {
            val byte = ByteArray(4096)
            while(true){
                val byteLength = it.read(byte)
                // read returns -1 at end of stream, which ends the copy; a zero-length read loops
                // again.
                if (0>byteLength){
                    break
                }
                stream.write(byte,0,byteLength)
            }
        }
    }

    companion object {
        private val logger = WebLogger(NpnsDownloadFileApi::class.java)
    }
}
