/*
 * Requests object metadata by sending a ThreeValuePropertyCommand built from the stored
 * parameters, then decodes the reply into metaData. Only reply code 8193 is parsed. Every other
 * code leaves metaData as an empty list, and so does a parse failure if the empty-list constructor
 * succeeds. isCompleted simply reports canProceed from the base class. The timeout is
 * Long.MAX_VALUE, the largest value the type allows.
 */
package solreza.ptpclient

class ObjectInfoRequest(connection: PtpSession, private val parameters: ValueTriple) :
    PtpTransaction(connection) {

    /**
     * Stays null until handleResponse runs, and is then set on every path unless decoding throws.
     */
    var metaData: ObjectMetaDataList?=null
        private set
    fun isCompleted(): Boolean {
        return this.canProceed()

    }

    private fun parseResponse(packet: PtpPacket?) {
        try {
            this.metaData = ObjectMetaDataList(packet?.data)
            setSucceeded(true)
        } catch (e: Exception) {
            // Puts an empty list in place, so callers reading after a failed parse get zero
            // entries instead of null.
            this.metaData = ObjectMetaDataList(null)
            PtpLogger.error(TAG, "command response deserialize error", e)
        }
    }

    override fun handleResponse(response: PtpPacket) {
        val code = response.code.toInt()
        if (code == 8193) {
            parseResponse(response)
        } else if (code == 8197 || code == 8195 || code == 8196 || code == 8200 || code == 8211 || code == 8203 || code == 8212 || code == 8201 || code == 8221 || code == 8198 || code == 8218
        ) {
            this.metaData = ObjectMetaDataList(null)
        } else {
            this.metaData = ObjectMetaDataList(null)
        }
    }

    override fun createCommand(): PtpAction {
        return ThreeValuePropertyCommand(connection, parameters)
    }

    /**
     * Long.MAX_VALUE milliseconds is the largest timeout this override can return.
     */
    override fun getTimeoutMs(): Long =
        Long.MAX_VALUE

    companion object {
        private const val TAG = "q5"
        val operationCodes: Set<Short>
            get() = ThreeValuePropertyCommand.getSupportedCodes() as Set<Short>
    }
}
