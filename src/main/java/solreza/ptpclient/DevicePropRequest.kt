/*
 * Builds a session-bound request whose only parameter is the property code and whose data phase
 * sends the given bytes as they are, under a fixed command code that its companion set also lists.
 */
package solreza.ptpclient


class DevicePropRequest(
    connection: PtpSession,
    private val propCode: Int,
    private val devicePropValue: ByteArray
) : SessionBoundRequest(connection), ReadableResponse {
    override fun getParams(): IntArray =
        intArrayOf(propCode)
    override fun getCommandCode(): Short =
        -27588
    override fun getBytes(): ByteArray? {
        return devicePropValue
    }

    companion object {
        val operationCodes: Set<Short>
            get() = setOf((-27588).toShort())
    }
}
