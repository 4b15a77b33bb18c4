/*
 * Builds a session-bound request whose single parameter is the given id, under a fixed command
 * code repeated in the companion set.
 */
package solreza.ptpclient


class IdRequest(
    connection: PtpSession,
    private val id: Int
) : SessionBoundRequest(
    connection
) {
    override fun getParams(): IntArray =
        intArrayOf(id)
    override fun getCommandCode(): Short =
        -27590

    companion object {
        val operationCodes: Set<Short>
            get() = setOf((-27590).toShort())
    }
}
