/*
 * Builds a session-bound request whose single parameter is the given handle, under a fixed command
 * code that the companion set repeats.
 */
package solreza.ptpclient


class HandleRequest(
    connection: PtpSession,
    private val handle: Int
) : SessionBoundRequest(
    connection
) {
    override fun getParams(): IntArray =
        intArrayOf(handle)
    override fun getCommandCode(): Short =
        -27589

    companion object {
        val operationCodes: Set<Short>?
            get() = setOf((-27589).toShort())
    }
}
