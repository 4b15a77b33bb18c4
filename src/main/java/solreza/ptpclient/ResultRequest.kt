/*
 * Base for transactions that send a HandleRequest built from getParam and leave decoding and
 * success to the subclass's parseResponse.
 */
package solreza.ptpclient

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes

abstract class ResultRequest(connection: PtpSession) : PtpTransaction(connection) {
    override fun onReceive(response: PtpMessage2) {
        // Resets transactionId to 0 before the base class handles the incoming message.
        transactionId = 0
        super.onReceive(response)
    }

    override fun handleResponse(response: PtpPacket) {
        // parseResponse runs only for code OK; subclasses decide success there.
        if (response.code == ResponseCodes.OK) {
            parseResponse(response)
        }
    }

    abstract fun parseResponse(packet: PtpPacket)

    override fun createCommand(): PtpAction {
        return HandleRequest(connection, getParam())
    }

    /**
     * Builds a new command on each read, so every access to code calls getParam again.
     */
    val code: Short
        get() = (createCommand() as CommandInfo).commandCode

    abstract fun getParam(): Int

    companion object {
        val operationCodes: Set<Short>?
            get() = HandleRequest.Companion.operationCodes
    }
}
