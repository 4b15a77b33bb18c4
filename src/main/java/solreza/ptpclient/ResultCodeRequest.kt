/*
 * Sends one of two result values as the single parameter of a ParamCommand. Success is set to true
 * for an OK reply code and to false for any other code. OK sends 8193 and GENERAL_ERROR sends
 * 8194.
 */
package solreza.ptpclient

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes

class ResultCodeRequest(connection: PtpSession, private val result: Result) :
    PtpTransaction(connection) {

    override fun handleResponse(response: PtpPacket) {
        setSucceeded(response.code == ResponseCodes.OK)
    }

    override fun createCommand(): PtpAction {
        return ParamCommand(connection, result.value)
    }


    enum class Result(val value: Int) {
        OK(8193),
        GENERAL_ERROR(8194);

    }

    companion object {
        val operationCodes: Set<Short>
            get() = ParamCommand.supportedCodes
    }
}
