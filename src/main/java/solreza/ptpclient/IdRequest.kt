package solreza.ptpclient

import N3.k_2

class IdRequest(
    connection: PtpSession,
    private val id: Int
) : SessionBoundRequest(
    connection
) {
    /**
     * The id is sent as the only command parameter.
     */
    override val params: IntArray
        get() = intArrayOf(id)
    override val commandCode: Short
        get() = -27590

    companion object {
        val operationCodes: Set<Short>
            get() = k_2.l((-27590).toShort())
    }
}
