/*
 * Sends a parameterless EmptyRequest. On an OK reply, it reads a little-endian count followed by
 * that many bytes into the model string. parseResponse and getModel share the instance lock, so a
 * reader on another thread sees the model only after it has been written in full.
 */
package solreza.ptpclient

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ModelCodeRequest(connection: PtpSession) : PtpTransaction(connection) {
    private var model: String = ""
    @Synchronized
    private fun parseResponse(packet: PtpPacket) {
        try {
            val wrap: ByteBuffer = ByteBuffer.wrap(packet.getData()).order(ByteOrder.LITTLE_ENDIAN)
            val ret: Int = wrap.getInt()
            val sb: StringBuffer = StringBuffer()
            for (i in 0 until ret) {
                // Each byte is appended as its signed decimal text, so bytes 65 and 66 give "6566"
                // and byte 0x80 gives "-128".
                sb.append(wrap.get().toString())
            }
            model = sb.toString()
            setSucceeded(true)
        } catch (e: java.lang.Exception) {
            PtpLogger.error("g6", "command response deserialize error", e)
        }
    }

    override fun handleResponse(response: PtpPacket) {
        if (response.code == ResponseCodes.OK) {
            parseResponse(response)
        }
    }

    override fun createCommand(): PtpAction {
        return EmptyRequest(connection)
    }

    @Synchronized
    fun getModel(): String {
        return model
    }

    companion object {
        val operationCodes: Set<Short>
            get() = EmptyRequest.Companion.operationCodes
    }
}
