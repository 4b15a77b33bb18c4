package com.belvelia.solreza.cmru.webclient.nis.apis

import com.belvelia.solreza.cmru.webclient.commons.FileTransferProgressListener
import com.belvelia.solreza.cmru.webclient.commons.ProgressRequestBody
import com.belvelia.solreza.cmru.webclient.commons.WebApiEmptyResponse
import com.belvelia.solreza.cmru.webclient.commons.WebApiResult
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadRequest
import com.belvelia.solreza.cmru.webclient.nis.entities.NisUploadResponse
import rx.a_2
import solreza.webclient.NisWebService
import solreza.webclient.WebLogger
import u4.Headers
import u4.HttpClient
import u4.MediaType
import u4.MultipartBody
import v4.Util
import java.io.InputStream

open class NisUploadApi : NisApi {
    internal val logger = WebLogger(NisUploadApi::class.java)

    constructor(baseUrl: String) : super(baseUrl)
    constructor(baseUrl: String, client: HttpClient) : super(baseUrl, client)

    /**
     * Shorthand for a JPEG upload with no progress listener.
     */
    open fun upload(tokenId: String,
               apiKey: String,
               request: NisUploadRequest,
               stream: InputStream
    ): a_2<WebApiResult<NisUploadResponse, WebApiEmptyResponse>> {
        return upload(tokenId, apiKey, request, stream, "image/jpeg", null)
    }

    /**
     * Same upload with a caller-chosen media type and no progress listener.
     */
    open fun upload(tokenId: String,
               apiKey: String,
               request: NisUploadRequest,
               stream: InputStream,
               mediaType: String
    ): a_2<WebApiResult<NisUploadResponse, WebApiEmptyResponse>> {
        return upload(tokenId, apiKey, request, stream, mediaType, null)
    }

    /**
     * JPEG upload that reports transfer progress to the listener.
     */
    open fun upload(tokenId: String,
               apiKey: String,
               request: NisUploadRequest,
               stream: InputStream,
               listener: FileTransferProgressListener?
    ): a_2<WebApiResult<NisUploadResponse, WebApiEmptyResponse>> {
        return upload(tokenId, apiKey, request, stream, "image/jpeg", listener)
    }

    open fun upload(tokenId: String,
               apiKey: String,
               request: NisUploadRequest,
               stream: InputStream,
               mediaType: String,
               listener: FileTransferProgressListener?
    ): a_2<WebApiResult<NisUploadResponse, WebApiEmptyResponse>> {
        // Token and key are masked so credentials never reach the verbose log.
        logger.logVerbose("tokenId: %s", "***")
        logger.logVerbose("apiKey: %s", "***")
        logger.logVerbose("request: %s", request.toDumpString())
        logger.logVerbose("mediaType: %s", mediaType)
        val service = createService(NisWebService::class.java)
        val filename = request.uploadItem.fileName
        // A malformed media type string fails here, before any request is built.
        val mediaTypeObject = MediaType.Companion.parse(mediaType)
        val uploadFileSize = request.uploadItem.fileSize
        // The body streams from the caller's stream and reports progress against fileSize, so a
        // wrong size gives wrong progress figures.
        val body = ProgressRequestBody(mediaTypeObject, uploadFileSize, stream, listener)
        // Builds the multipart disposition, e.g. form-data; name="profImg"; filename="a.jpg"; the
        // filename part is left out when it is null.
        val contentDisposition = buildString {
            append("form-data; name=")
            MultipartBody.Companion.appendQuotedString(this, "profImg")
            if (filename != null) {
                append("; filename=")
                MultipartBody.Companion.appendQuotedString(this, filename)
            }
        }
        val headersBuilder = Headers.Builder()
        // header name must consist of printable ASCII characters only
        for (i in 0 until 19) {
            val charAt = "Content-Disposition"[i]
            if ('!' > charAt || charAt >= '\u007f') {
                val message = Util.format("Unexpected char %#04x at %d in header name: %s", charAt.code, i,
                        "Content-Disposition").toString()
                throw IllegalArgumentException(message)
            }
        }
        // addLenient skips value validation, so quoted filenames with unusual characters are still
        // accepted.
        headersBuilder.addLenient("Content-Disposition", contentDisposition)
        val headers = headersBuilder.build()
        // Content-Type and Content-Length come from the body, so a part header carrying them is
        // rejected.
        if (headers.get("Content-Type") != null) {
            throw IllegalArgumentException("Unexpected header: Content-Type")
        }
        if (headers.get("Content-Length") != null) {
            throw IllegalArgumentException("Unexpected header: Content-Length")
        }
        // The upload yields an empty response type on both success and error.
        return service
                .upload(tokenId, apiKey,
                        MultipartBody.Part(headers, body),
                        request)
                .a(callWithEmptyResponse())
    }
}
