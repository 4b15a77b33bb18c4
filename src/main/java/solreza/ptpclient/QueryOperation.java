/*
 * Transaction that sends a NoPayloadCommand over the session's connection and ignores every
 * response; its supported codes are the ones NoPayloadCommand reports.
 */
package solreza.ptpclient;

import java.util.Set;

public class QueryOperation extends PtpTransaction {

    public QueryOperation(final PtpSession session) {
        super(session);
    }

    public static Set getSupportedCodes() {
        return NoPayloadCommand.supportedCodes();
    }

    @Override
    public void handleResponse(final PtpPacket response) {
    }

    @Override
    public PtpAction createCommand() {
        return new NoPayloadCommand(getConnection());
    }
}
