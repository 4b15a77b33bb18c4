/*
 * Queries one byte-sized value through the ResultRequest base. getParam sends this query's fixed
 * parameter, and parseResponse stores the first reply byte for getValue.
 */
package solreza.ptpclient

import java.nio.ByteBuffer
import java.nio.ByteOrder

class GetMovieShutterModeCommand(connection: PtpSession) : ResultRequest(connection = connection) {
    companion object {
        private const val TAG = "z4"
        private const val PARAMETER = 118900

        /**
         * This uses the parent's codes. The query classes differ only in the parameter they send.
         */
        val supportedCodes: Set<Short>
            get() = ResultRequest.operationCodes!!
    }

    /**
     * Only a successful parse overwrites this, so a failed later reply keeps the earlier byte.
     */
    private var value: Byte = 0

    override fun getParam(): Int {
        return PARAMETER
    }

    /**
     * Only the first byte of the data is read. An empty payload throws, gets logged, and leaves
     * succeeded unset and value at 0.
     */
    override fun parseResponse(response: PtpPacket) {
        // Byte order does not matter for the single byte read; any bytes after the first are
        // ignored.
        val buffer = ByteBuffer.wrap(response.getData()).order(ByteOrder.LITTLE_ENDIAN)
        try {
            value = buffer.get()
            setSucceeded(true)
        } catch (e: Exception) {
            PtpLogger.error(TAG, "command response deserialize error", e)
        }
    }

    fun getValue(): Byte {
        return value
    }
}
