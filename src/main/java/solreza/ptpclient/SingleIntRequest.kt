/*
 * Builds a session-bound request carrying one integer as its only parameter, under a fixed command
 * code that the companion set also lists.
 */
package solreza.ptpclient


class SingleIntRequest(connection: PtpSession, private val value: Int) :
    SessionBoundRequest(connection) {
    override fun getParams(): IntArray =
        intArrayOf(value)
    override fun getCommandCode(): Short =
        -27595

    companion object {
        val operationCodes: Set<Short>
            get() = setOf<Short>((-27595).toShort())
    }
}
