/*
 * Sets a device property from one mode byte, using this fixed property code and the
 * DevicePropRequest built by the base class.
 */
package solreza.ptpclient

import java.nio.ByteBuffer
import java.nio.ByteOrder

class ImageModeRequest(connection: PtpSession, private val mode: Byte) :
    ByteParamRequest(connection) {
    override val operationCode: Int
        get() = 118900
    /**
     * Returns a one-byte payload holding mode, so mode 4 gives [4].
     */
    override val paramBytes: ByteArray
        get() = ByteBuffer.allocate(java.lang.Byte.BYTES).order(ByteOrder.LITTLE_ENDIAN).put(mode)
            .array()

    companion object {
        val operationCodes: Set<Short>?
            get() = DevicePropRequest.Companion.operationCodes
    }
}
