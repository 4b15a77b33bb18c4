/*
 * Fetches a static file from the NPNS service and streams its bytes into a caller-supplied
 * OutputStream. The file is selected by an interface ID path value plus optional query parameters.
 * getStaticFile logs the request and turns its optional fields into a query map with
 * buildQueryParams. It then calls fetchRedirectWithQuery and maps each Response through
 * createResponseMapper. The mapper logs status and headers, reads any error body as text and
 * passes it to deserialize as an NpnsErrorResponse. It copies a successful body into the stream in
 * 4 KB chunks and returns a WebApiResult carrying the status code.
 */
package com.belvelia.solreza.cmru.webclient.npns.apis

import retrofit2.Response
import retrofit2.Converter
import rx.functions.Func1
import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import com.belvelia.solreza.cmru.webclient.commons.WebJsonApi
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsErrorResponse
import com.belvelia.solreza.cmru.webclient.npns.entities.NpnsStaticFileAccessRequest
import rx.Observable
import solreza.webclient.NpnsWebService
import solreza.webclient.WebLogger
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import java.io.IOException
import java.io.OutputStream

open class NpnsGetStaticFileApi : WebJsonApi {
    constructor(baseUrl: String) : super(baseUrl)
    constructor(baseUrl: String, client: OkHttpClient) : super(baseUrl, client)

    /**
     * A null converter factory leaves the body as a raw ResponseBody; error JSON goes through
     * deserialize instead.
     */
    override fun createConverterFactory(): Converter.Factory? {
        return null
    }

    open fun getStaticFile(request: NpnsStaticFileAccessRequest, stream: OutputStream)
            : Observable<WebApiResult<WebApiEmptyResponse, NpnsErrorResponse>> {
        logger.logVerbose("request: %s", request)
        logRequestParams(request)
        buildQueryParams(request)
        val service = createService(NpnsWebService::class.java)
        // ifId.value becomes the path argument and the built map supplies the query string.
        return service
            .fetchRedirectWithQuery(request.ifId.value, buildQueryParams(request))
            .map(createResponseMapper(stream))
    }

    /**
     * Null fields are printed as the text "null", so the format string always receives six
     * arguments.
     */
    private fun logRequestParams(request: NpnsStaticFileAccessRequest) {
        logger.logVerbose(
                "id = %s, product = %s, section = %s, version = %s, language = %s, category = %s",
                request.ifId.value, request.productName ?: "null",
                request.fwSection ?: "null", request.fwVersion ?: "null",
                request.languageCode ?: "null", request.cameraCategoryId ?: "null"
        )
    }

    open fun createResponseMapper(stream: OutputStream)
            : Func1<Response<ResponseBody>, WebApiResult<WebApiEmptyResponse, NpnsErrorResponse>> {
        return object: Func1<Response<ResponseBody>, WebApiResult<WebApiEmptyResponse, NpnsErrorResponse>> {
            override fun call(response: Response<ResponseBody>)
                    : WebApiResult<WebApiEmptyResponse, NpnsErrorResponse>? {
                val rawResponse = response.raw()

                logger.logVerbose("HTTP Responce Code : %3d", rawResponse.code())
                for (key in rawResponse.headers().names()) {
                    logger.logVerbose("header : %s = %s", key, rawResponse.header(key))
                }

                // Stays null when reading, parsing or copying throws, so the Observable then emits
                // null instead of a result.
                var result: WebApiResult<WebApiEmptyResponse, NpnsErrorResponse>? = null
                try {
                    var errorBody: String? = null
                    response.errorBody()?.let {
                        errorBody = it.string()
                        logger.logVerbose("errorBody : %s", errorBody)
                    }
                    // For successful replies errorBody is null and is passed to deserialize as is.
                    val webApiResult: WebApiResult<WebApiEmptyResponse, NpnsErrorResponse> =
                            WebApiResult(response.raw().code(),
                                    WebApiEmptyResponse(),
                                    deserialize(errorBody, NpnsErrorResponse::class.java),
                                    errorBody)
                    // Retrofit fills body only for 2xx replies, so the file is written only on
                    // success.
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
        // Only the body's input stream is closed here; the caller owns the OutputStream and must
        // close it.
        body.source().inputStream().buffered().use {
            val byte = ByteArray(4096)
            while(true){
                val byteLength = it.read(byte)
                // read returns -1 at end of stream, which ends the copy.
                if (0>byteLength){
                    break
                }
                stream.write(byte,0,byteLength)
            }
        }
    }

    /**
     * Only non-null fields become query keys. For example, productName "A1" and languageCode "en"
     * with the rest null yield the map {p=A1, l=en}.
     */
    private fun buildQueryParams(request: NpnsStaticFileAccessRequest): MutableMap<String, String> {
        val query = HashMap<String, String>()
        request.productName?.let { query.put("p",it) }
        // fwSection contributes its value property and cameraCategoryId its toString form, because
        // the map holds only strings.
        request.fwSection?.let { query.put("f",it.value) }
        request.fwVersion?.let { query.put("v",it) }
        request.languageCode?.let { query.put("l",it) }
        request.cameraCategoryId?.let { query.put("cc",it.toString()) }
        return query
    }

    companion object {
        private val logger = WebLogger(NpnsGetStaticFileApi::class.java)
    }
}
