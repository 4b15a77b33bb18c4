/*
 * Runs a thumbnail transaction. createCommand wraps the constructor's handle, type, size and
 * format in a ThumbnailRequest on the same connection, and handleResponse keeps the reply's
 * parameters and data. Callers read the results through getData and getParameters once the
 * transaction has finished, and they see the empty defaults until then.
 */
package solreza.ptpclient

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes

class ThumbnailFetchCommand : PtpTransaction {
    companion object {
        /**
         * Uses the request's code set, so both classes report the same command.
         */
        val supportedCodes: Set<Short>
            get() = ThumbnailRequest.supportedCodes
    }

    private val handle: Int
    private val thumbnailType: ThumbnailRequest.ThumbnailType
    private val size: Long
    private val format: Int
    private var data = byteArrayOf()
    private var parameters: IntArray = IntArray(2)

    constructor(connection: PtpSession, handle: Int, thumbnailType: ThumbnailRequest.ThumbnailType, size: Long, format: Int) : super(connection) {
        this.handle = handle
        this.thumbnailType = thumbnailType
        this.size = size
        this.format = format
    }

    /**
     * Replaces both defaults with the reply's own arrays, so the parameter count then follows the
     * reply rather than the initial two.
     */
    private fun storeResponse(response: PtpPacket) {
        parameters = response.getParams()
        data = response.getData()
        setSucceeded(true)
    }

    override fun createCommand(): PtpAction {
        val connection = getConnection()
        return ThumbnailRequest(connection, handle, thumbnailType, size, format)
    }

    /**
     * Only response code OK stores the result and marks success. Any other code leaves data
     * empty and parameters as two zeros.
     */
    override fun handleResponse(response: PtpPacket) {
        if (response.getCode() != ResponseCodes.OK) return

        storeResponse(response)
    }

    fun getData(): ByteArray {
        return data
    }

    fun getParameters(): IntArray {
        return parameters
    }
}
