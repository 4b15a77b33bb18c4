/*
 * Transaction that sends a parameterless EmptyParamCommand and only records whether the response
 * was OK.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class ProtocolCheckAction extends PtpTransaction {
    public ProtocolCheckAction(PtpSession session) {
        super(session);
    }

    public static Set getSupportedCodes() {
        return EmptyParamCommand.getSupportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        // Only response code OK sets success; any other code leaves the action unsucceeded.
        if (packet.getCode() == ResponseCodes.OK) {
            markComplete(packet);
        }
    }

    private void markComplete(PtpPacket packet) {
        setSucceeded(true);
    }

    @Override
    public PtpAction createCommand() {
        // Each call builds a new command from the current connection.
        return new EmptyParamCommand(getConnection());
    }

}
