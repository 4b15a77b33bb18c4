/*
 * Runs one transaction that sends an IdRequest for the given id. It counts as successful only when
 * the reply code is OK and the reply carries no data bytes. The constructor first instantiates the
 * given class by reflection, so construction can fail with the declared reflection exceptions.
 */
package solreza.ptpclient

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes

class InstanceRequest @Throws(IllegalAccessException::class, InstantiationException::class) constructor(
    connection: PtpSession,
    val id: Int,
    clazz: Class<out PtpSupport?>
) :
    PtpTransaction(
        connection
    ) {

    init {
        // Uses the class's no-argument constructor; requireNotNull then throws
        // IllegalArgumentException if the result is null.
        val payload = clazz.newInstance()
        requireNotNull(payload)
    }

    override fun handleResponse(response: PtpPacket) {
        if (response.code == ResponseCodes.OK) {
            parseResponse(response)
        }
    }

    /**
     * Any exception while reading the data, including the one thrown for a non-empty payload, is
     * logged and leaves the success flag unset.
     */
    private fun parseResponse(packet: PtpPacket) {
        try {
            val data: ByteArray = packet.getData()
            // a non-empty payload cannot be parsed here
            if (data.size != 0) throw NullPointerException()
            setSucceeded(true)
        } catch (e: java.lang.Exception) {
            PtpLogger.error("l2", "command response deserialize error", e)
        }
    }

    override fun createCommand(): PtpAction {
        return IdRequest(connection, id)
    }

    fun getPayload(): PtpSupport? {
        return null
    }

    val code: Short
        get() = (createCommand() as CommandInfo).commandCode

    companion object {
        val operationCodes: Set<Short>
            get() = IdRequest.Companion.operationCodes
    }
}
