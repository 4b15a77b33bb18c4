/*
 * Sends a movie file type as a four-byte little-endian integer payload under a fixed operation
 * code, so type 1 is sent as bytes 01 00 00 00. Its supported codes come from OpaqueDataCommand.
 */
package solreza.ptpclient

import java.nio.ByteBuffer
import java.nio.ByteOrder

class MovieFileTypeRequest(connection: PtpSession, private val movieFileType: Int) :
    PayloadCommand(connection) {

    override fun getOperationCode(): Short =
            -12113
    override fun getPayload(): ByteArray =
            ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(
            movieFileType
        ).array()

    companion object {
        val operationCodes: Set<Short>
            get() {
                return OpaqueDataCommand.getSupportedCodes() as Set<Short>
            }
    }
}
