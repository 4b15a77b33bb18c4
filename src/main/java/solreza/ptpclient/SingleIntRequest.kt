package solreza.ptpclient

import N3.B_2

class SingleIntRequest(connection: PtpSession, private val value: Int) :
    SessionBoundRequest(connection) {
    /**
     * The value is sent as the only command parameter.
     */
    override val params: IntArray
        get() = intArrayOf(value)
    override val commandCode: Short
        get() = -27595

    companion object {
        val operationCodes: Set<Short>
            get() = B_2.m<Short>((-27595).toShort())
    }
}
