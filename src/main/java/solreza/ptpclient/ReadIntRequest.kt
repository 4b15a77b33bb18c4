/*
 * Reads one integer through the SingleValueQuery flow. onPayload decodes the first four reply
 * bytes as a little-endian int into value and marks success.
 */
package solreza.ptpclient

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ReadIntRequest(connection: PtpSession) : SingleValueQuery(connection) {

    private var value: Int = 0
    fun getValue(): Int {
        return value
    }

    companion object {
        private const val TAG: String = "q4"
        val operationCodes: Set<Short>
            get() = SingleValueQuery.supportedCodes() as Set<Short>
    }

    override fun onPayload(response: PtpPacket) {
        val wrap: ByteBuffer = ByteBuffer.wrap(response.getData()).order(ByteOrder.LITTLE_ENDIAN)
        // Fewer than four data bytes make getInt throw. The error is logged, value keeps its
        // previous value (initially 0), and success stays unset.
        try {
            value = wrap.getInt()
            setSucceeded(true)
        } catch (e: java.lang.Exception) {
            PtpLogger.error(TAG, "command response deserialize error", e)
        }
    }

    override fun getOpCode(): Short =
            -12113
}
