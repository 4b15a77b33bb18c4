package solreza.ptpclient;

import java.util.Set;

/**
 * Wraps a two-argument command and succeeds only on response code 8193 (0x2001).
 */
public class ParameterizedEventCommand extends Transaction2 {
    private final int firstParam;
    private final int secondParam;

    public ParameterizedEventCommand(PtpSession ptpSession, int firstParam, int secondParam) {
        super(ptpSession);
        this.firstParam = firstParam;
        this.secondParam = secondParam;
    }

    public static Set getSupportedCodes() {
        return DualArgCommand.supportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket ptpPacket) {
        // Any other response code leaves the transaction not marked as succeeded.
        if (ptpPacket.getCode() == 8193) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new DualArgCommand(getConnection(), this.firstParam, this.secondParam);
    }
}
