package solreza.ptpclient;

import java.util.Set;

/**
 * Runs the no-parameter command; succeeds only on response 8193.
 */
public class SimpleEventCommand2 extends Transaction2 {
    public SimpleEventCommand2(PtpSession connection) {
        super(connection);
    }

    public static Set getSupportedCodes() {
        return PtpNoParamCommand.getSupportedCodes();
    }


    @Override
    public void handleResponse(PtpPacket packet) {
        // Any other response leaves success unset.
        if (packet.getCode() == 8193) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new PtpNoParamCommand(getConnection());
    }
}
