/*
 * Transaction that sends one int through NotifyFileAcquisitionStartCommand and counts the exchange
 * as successful only when the response packet's code equals OK.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;

/**
 * Sends NotifyFileAcquisitionStart (0x9409) for one object handle; only the response code OK counts as success.
 */
public class IntParamAction extends PtpTransaction {
    private final int param;

    public IntParamAction(PtpSession connection, int param) {
        super(connection);
        this.param = param;
    }

    @Override
    public PtpAction createCommand() {
        return new NotifyFileAcquisitionStartCommand(getConnection(), this.param);
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        // Any other code leaves succeeded false, as prepareLatch reset it, so call returns false
        // while the code stays readable through getResponseCode.
        if (packet.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }
}
