/*
 * Stores two int parameters and hands them, with the session's connection, to a fresh
 * DualArgCommand each time createCommand runs. The supported codes are those DualArgCommand
 * reports.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * Wraps a two-argument command and succeeds only on response code OK.
 */
public class ParameterizedEventCommand extends PtpTransaction {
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
        // Only the reply code is examined; the packet's data is ignored.
        if (ptpPacket.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        // Parameters go to DualArgCommand in construction order, first then second.
        return new DualArgCommand(getConnection(), this.firstParam, this.secondParam);
    }
}
