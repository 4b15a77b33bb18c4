/*
 * Wraps PtpNoParamCommand in a PtpTransaction. createCommand builds a new one on the current
 * connection for each call, and handleResponse sets success on an OK code.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * Runs the no-parameter command; succeeds only on response OK.
 */
public class StartMovieRecCommand extends PtpTransaction {
    public StartMovieRecCommand(PtpSession connection) {
        super(connection);
    }

    public static Set getSupportedCodes() {
        // Delegates so the advertised codes always match the command that createCommand builds.
        return PtpNoParamCommand.getSupportedCodes();
    }


    @Override
    public void handleResponse(PtpPacket packet) {
        // Any other response leaves success unset.
        if (packet.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new PtpNoParamCommand(getConnection());
    }
}
