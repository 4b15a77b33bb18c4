package solreza.ptpclient

import N3.k_2

class HandleRequest(
    connection: PtpSession,
    private val handle: Int
) : SessionBoundRequest(
    connection
) {
    /**
     * The handle is sent as the only command parameter.
     */
    override val params: IntArray
        get() = intArrayOf(handle)
    override val commandCode: Short
        get() = -27589

    companion object {
        val operationCodes: Set<Short>?
            get() = k_2.l((-27589).toShort())
    }
}
