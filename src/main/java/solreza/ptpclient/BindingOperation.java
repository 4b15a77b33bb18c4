package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

/**
 * Succeeds only on OK; the command is built from the dataset given here.
 */
public class BindingOperation extends PtpTransaction {
    private final GpsInfoDataset binding;

    public BindingOperation(PtpSession session, GpsInfoDataset binding) {
        super(session);

        this.binding = binding;
    }

    public static Set getSupportedCodes() {
        return FileDataCommand.getSupportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        // Any code other than OK leaves success unset.
        if (packet.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new FileDataCommand(getConnection(), binding);
    }
}
