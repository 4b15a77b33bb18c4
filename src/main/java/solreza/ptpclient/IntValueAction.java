/*
 * Transaction that wraps one int in an IntParamAltCommand and treats only the OK response code as
 * success.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;

/**
 * Sends the transfer list lock value (0x9407) as its only parameter; only the response code OK counts as success.
 */
public class IntValueAction extends PtpTransaction {
    private final int param;

    public IntValueAction(PtpSession connection, int param) {
        super(connection);
        this.param = param;
    }

    @Override
    public PtpAction createCommand() {
        return new IntParamAltCommand(getConnection(), this.param);
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        // Error codes raise no exception; the caller reads them from getResponseCode after call
        // has returned false.
        if (packet.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }
}
