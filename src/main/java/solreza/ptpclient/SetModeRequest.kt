/*
 * Switches a mode OFF or ON by sending its integer value as the single parameter of a
 * SingleIntRequest.
 */
package solreza.ptpclient

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes

class SetModeRequest(connection: PtpSession, private val mode: Mode) :
    PtpTransaction(connection) {
    override fun handleResponse(response: PtpPacket) {
        // Unlike ByteParamRequest, any non-OK code actively sets the success flag to false.
        setSucceeded(response.code == ResponseCodes.OK)
    }

    override fun createCommand(): PtpAction {

        return SingleIntRequest(connection, mode.value)
    }

    /**
     * The value is sent as it is: OFF becomes parameter 0 and ON becomes parameter 1.
     */
    enum class Mode(val value: Int) {
        OFF(0),
        ON(1);

    }

    companion object {
        val operationCodes: Set<Short>
            get() {
                return SingleIntRequest.Companion.operationCodes
            }
    }


}
