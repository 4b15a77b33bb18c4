package solreza.ptpclient

import N3.B_2

class EmptyRequest(connection: PtpSession) : SessionBoundRequest(
    connection
) {
    /**
     * No parameters are sent with this command.
     */
    override val params: IntArray
        get() = intArrayOf()
    override val commandCode: Short
        get() = -27349

    companion object {
        val operationCodes: Set<Short>
            get() = B_2.m<Short>((-27349).toShort())
    }
}
