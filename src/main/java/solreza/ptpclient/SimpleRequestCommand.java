/*
 * Wraps a CloseSessionCommand that is created once in the constructor. createCommand returns that
 * same instance on every call, and getSupportedCodes delegates to its class.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * Runs the parameterless 0x1003 operation and succeeds only on response code OK.
 */
public class SimpleRequestCommand extends PtpTransaction {
    /**
     * Sixty seconds, returned by getTimeoutMs.
     */
    private final static Long TIMEOUT=60000L;
    public static Set getSupportedCodes() {
        return CloseSessionCommand.getSupportedCodes();
    }

    private final CloseSessionCommand capability;

    public SimpleRequestCommand(PtpSession connection) {
        super(connection);
        capability = new CloseSessionCommand(connection);
    }

    @Override
    public PtpAction createCommand() {
        return capability;
    }

    @Override
    public void handleResponse(PtpPacket resp) {
        // Any other code leaves success unset, and nothing from the response data is read.
        if (resp.getCode() == ResponseCodes.OK) {
            this.setSucceeded(true);
        }
    }

    @Override
    public long getTimeoutMs() {
        return TIMEOUT;
    }
}
