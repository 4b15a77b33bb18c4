package solreza.ptpclient

import N3.k_2

class DevicePropRequest(
    connection: PtpSession,
    private val propCode: Int,
    private val devicePropValue: ByteArray
) : SessionBoundRequest(connection), ReadableResponse {
    /**
     * The property code travels as the single parameter and the value bytes as the data phase.
     */
    override val params: IntArray
        get() = intArrayOf(propCode)
    override val commandCode: Short
        get() = -27588
    override fun getBytes(): ByteArray? {
        return devicePropValue
    }

    companion object {
        val operationCodes: Set<Short>
            get() = k_2.l((-27588).toShort())
    }
}
