/*
 * Wraps a PtpParamIntCommand for the given code in a transaction and reports its result.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * Runs the int-parameter command; succeeds on OK or INVALID_PARAMETER.
 */
public class StatusEventCommand extends PtpTransaction {

    private final int code;

    public StatusEventCommand(PtpSession connection, int code) {
        super(connection);
        this.code = code;
    }

    public static Set getSupportedCodes() {
        // Matches the command this transaction creates.
        return PtpParamIntCommand.getSupportedCodes();
    }


    @Override
    public void handleResponse(PtpPacket packet) {
        short response = packet.getCode();
        // INVALID_PARAMETER counts as success just like OK; any other code leaves success unset.
        if (response == ResponseCodes.OK || response == ResponseCodes.INVALID_PARAMETER) {
            setSucceeded(true);
        }
    }


    @Override
    public PtpAction createCommand() {
        return new PtpParamIntCommand(getConnection(), this.code);
    }
}
