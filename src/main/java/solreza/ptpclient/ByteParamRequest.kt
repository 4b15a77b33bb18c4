package solreza.ptpclient

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes

abstract class ByteParamRequest(connection: PtpSession) : PtpTransaction(connection) {
    /**
     * Only response code OK marks success; any other code leaves the success flag untouched
     * rather than clearing it.
     */
    override fun handleResponse(response: PtpPacket) {
        if (response.code == ResponseCodes.OK) {
            setSucceeded(true)
        }
    }

    /**
     * Each call builds a new DevicePropRequest from the subclass's operationCode and paramBytes.
     */
    override fun createCommand(): PtpAction {
        return DevicePropRequest(connection, operationCode, paramBytes)
    }

    abstract val paramBytes: ByteArray
    val code: Short
        get() = (createCommand() as CommandInfo).commandCode

    abstract val operationCode: Int

    companion object
}
