package solreza.ptpclient

abstract class ResultRequest(connection: PtpSession) : Transaction2(connection) {
    /**
     * The transaction id is reset to 0 before the base class handles the message.
     */
    override fun onReceive(response: PtpMessage2) {
        transactionId = 0
        super.onReceive(response)
    }

    override fun handleResponse(response: PtpPacket) {
        // parseResponse runs only for code 8193; subclasses decide success there.
        if (response.code.toInt() == 8193) {
            parseResponse(response)
        }
    }

    abstract fun parseResponse(packet: PtpPacket)

    override fun createCommand(): PtpAction {
        return HandleRequest(connection, getParam())
    }

    val code: Short
        get() = (createCommand() as CommandInfo).commandCode

    abstract fun getParam(): Int

    companion object {
        val operationCodes: Set<Short>?
            get() = HandleRequest.Companion.operationCodes
    }
}
