/*
 * Transaction that creates a NoArgCommand on the session's connection and takes NoArgCommand's
 * supported codes as its own.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class SimpleEventCommand extends PtpTransaction {
    public SimpleEventCommand(PtpSession ptpSession) {
        super(ptpSession);
    }

    /**
     * Delegates, so both classes report the same set.
     */
    public static Set getSupportedCodes() {
        return NoArgCommand.supportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket ptpPacket) {
        // Succeeds only on response code OK; any other code leaves it unmarked.
        if (ptpPacket.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        // A new command object is built on every call.
        return new NoArgCommand(getConnection());
    }
}
