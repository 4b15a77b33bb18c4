package solreza.ptpclient;

import java.util.Set;

/**
 * Runs the int-parameter command; succeeds on 8193 or 8221.
 */
public class StatusEventCommand extends Transaction2 {

    private final int code;

    public StatusEventCommand(PtpSession connection, int i) {
        super(connection);
        this.code = i;
    }

    public static Set getSupportedCodes() {
        return PtpParamIntCommand.getSupportedCodes();
    }


    @Override
    public void handleResponse(PtpPacket packet) {
        short response = packet.getCode();
        // Both codes count as success; others do not.
        if (response == 8193 || response == 8221) {
            setSucceeded(true);
        }
    }


    @Override
    public PtpAction createCommand() {
        return new PtpParamIntCommand(getConnection(), this.code);
    }
}
