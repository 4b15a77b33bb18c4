package solreza.ptpclient;

import java.util.Set;

/**
 * Succeeds only on OK (0x2001); the command is built from the dataset given here.
 */
public class BindingOperation extends Transaction2 {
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
        // 0x2001 is PTP OK; any other code leaves success unset.
        if (packet.getCode() == 0x2001) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new FileDataCommand(getConnection(), binding);
    }
}
