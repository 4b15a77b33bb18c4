/*
 * Builds a session-bound request with no parameters under a fixed command code, which its
 * companion set also lists.
 */
package solreza.ptpclient


class EmptyRequest(connection: PtpSession) : SessionBoundRequest(
    connection
) {
    override fun getParams(): IntArray =
        intArrayOf()
    override fun getCommandCode(): Short =
        -27349

    companion object {
        val operationCodes: Set<Short>
            get() = setOf<Short>((-27349).toShort())
    }
}
