package solreza.ptpclient;

import java.util.Set;

/**
 * Wraps a no-argument command.
 */
public class SimpleEventCommand extends Transaction2 {
    public SimpleEventCommand(PtpSession ptpSession) {
        super(ptpSession);
    }

    public static Set getSupportedCodes() {
        return NoArgCommand.supportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket ptpPacket) {
        // Succeeds only on response code 8193 (0x2001); any other code leaves it unmarked.
        if (ptpPacket.getCode() == 8193) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new NoArgCommand(getConnection());
    }
}
