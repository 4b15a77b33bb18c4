/*
 * Uploads a file stream to the NIS service as one multipart form part and maps the reply to a
 * result wrapper. The three shorter upload overloads only fill in defaults and delegate to the
 * six-argument version, which does all the work. The defaults are "image/jpeg" for the media type
 * and null for the progress listener. That version logs its inputs and creates the Retrofit
 * service. It then wraps the stream in a ProgressRequestBody sized from the request's upload item
 * and maps the service Observable through callWithEmptyResponse.
 */
package com.belvelia.solreza.cmru.webclient.nis.apis

import com.belvelia.solreza.cmru.webclient.commons.FileTransferProgressListener
import com.belvelia.solreza.cmru.webclient.commons.ProgressRequestBody
import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadRequest
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadResponse
import rx.Observable
import solreza.webclient.NisWebService
import solreza.webclient.WebLogger
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import java.io.InputStream

open class NisUploadApi : NisApi {
    internal val logger = WebLogger(NisUploadApi::class.java)

    constructor(baseUrl: String) : super(baseUrl)
    constructor(baseUrl: String, client: OkHttpClient) : super(baseUrl, client)

    open fun upload(tokenId: String,
               apiKey: String,
               request: NisUploadRequest,
               stream: InputStream
    ): Observable<WebApiResult<NisUploadResponse, WebApiEmptyResponse>> {
        return upload(tokenId, apiKey, request, stream, "image/jpeg", null)
    }

    open fun upload(tokenId: String,
               apiKey: String,
               request: NisUploadRequest,
               stream: InputStream,
               mediaType: String
    ): Observable<WebApiResult<NisUploadResponse, WebApiEmptyResponse>> {
        return upload(tokenId, apiKey, request, stream, mediaType, null)
    }

    open fun upload(tokenId: String,
               apiKey: String,
               request: NisUploadRequest,
               stream: InputStream,
               listener: FileTransferProgressListener?
    ): Observable<WebApiResult<NisUploadResponse, WebApiEmptyResponse>> {
        return upload(tokenId, apiKey, request, stream, "image/jpeg", listener)
    }

    open fun upload(tokenId: String,
               apiKey: String,
               request: NisUploadRequest,
               stream: InputStream,
               mediaType: String,
               listener: FileTransferProgressListener?
    ): Observable<WebApiResult<NisUploadResponse, WebApiEmptyResponse>> {
        // The token and API key are logged as a fixed mask, so their values do not appear in the
        // verbose log.
        logger.logVerbose("tokenId: %s", "***")
        logger.logVerbose("apiKey: %s", "***")
        logger.logVerbose("request: %s", request.toDumpString())
        logger.logVerbose("mediaType: %s", mediaType)
        val service = createService(NisWebService::class.java)
        val filename = request.uploadItem.fileName
        // OkHttp's MediaType.get throws IllegalArgumentException for a string that is not a valid
        // media type, so a malformed mediaType fails before any request is built.
        val mediaTypeObject = MediaType.get(mediaType)
        val uploadFileSize = request.uploadItem.fileSize
        // The body's length and progress come from the request's fileSize, not from the stream,
        // which is read as the body is written.
        val body = ProgressRequestBody(mediaTypeObject, uploadFileSize, stream, listener)
        return service
                .upload(tokenId, apiKey,
                        MultipartBody.Part.createFormData("profImg", filename, body),
                        request)
                .map(callWithEmptyResponse())
    }
}
