package solreza.ptpclient

class SetModeRequest(connection: PtpSession, private val mode: Mode) :
    Transaction2(connection) {
    override fun handleResponse(response: PtpPacket) {
        // Unlike ByteParamRequest, any non-8193 code actively sets the success flag to false.
        setSucceeded(response.code.toInt() == 8193)
    }

    override fun createCommand(): PtpAction {

        return SingleIntRequest(connection, mode.value)
    }

    /**
     * The wire value is the integer in the constructor, so reordering entries does not change what
     * is sent.
     */
    enum class Mode(val value: Int) {
        OFF(0),
        ON(1);

    }

    companion object {
        /**
         * Shares its code set with SingleIntRequest because the command it sends is a
         * SingleIntRequest.
         */
        val operationCodes: Set<Short>
            get() {
                return SingleIntRequest.Companion.operationCodes
            }
    }


}
