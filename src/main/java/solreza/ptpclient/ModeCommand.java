package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class ModeCommand extends PtpTransaction {
    private final DataPacket params;
    private int value = 0;
    public ModeCommand(PtpSession session, DataPacket dataPacket) {
        super(session);
        this.params = dataPacket;
    }

    public static Set getSupportedProperties() {
        return NCSendFwFileInfoCommand.getOperationCodes();
    }

    /**
     * Response code -24572 stores its first parameter without marking success, and it throws if
     * that response has no parameters. Code OK marks success. Other codes are ignored.
     */
    @Override
    public void handleResponse(final PtpPacket ptpPacket) {
        short code = ptpPacket.getCode();
        if (code != ResponseCodes.INVALID_STATUS) {
            if (code == ResponseCodes.OK) {
                setSucceeded(true);
                return;
            }
            return;
        }
        this.value = ptpPacket.getParams()[0];
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public PtpAction createCommand() {
        return new NCSendFwFileInfoCommand(getConnection(), this.params);
    }
}
