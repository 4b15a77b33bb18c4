/*
 * Builds a session-bound request that carries one fixed command code and a single parameter
 * supplied by the caller.
 */
package solreza.ptpclient

class ParamCommand(
    connection: PtpSession,
    private val parameter: Int
) : SessionBoundRequest(
    connection
) {
    companion object {
        /**
         * Held as a signed Short, so the command code is written as a negative literal.
         */
        private const val CODE: Short = -27814

        val supportedCodes: Set<Short>
            get() = setOf(CODE)
    }

    override fun getParams(): IntArray {
        return intArrayOf(parameter)
    }

    override fun getCommandCode(): Short {
        return CODE
    }
}
