/*
 * Sends an AutoTransferListCommand of the fixed AUTO_TRANSFER_LIST type. On an OK response it
 * parses the returned data into one ObjectInfoPacket, which callers read through getTransferList.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class AutoTransferCommand extends PtpTransaction {

    private static final String TAG = "j4";
    private final ObjectInfoPacket transferList = new ObjectInfoPacket();
    private final AutoTransferListCommand.AutoTransferType type = AutoTransferListCommand.AutoTransferType.AUTO_TRANSFER_LIST;

    public AutoTransferCommand(PtpSession session) {
        super(session);
    }

    /**
     * Shares the object lock with getTransferList, so a reader never sees the list mid-parse. An
     * empty payload still counts as success, while a parse exception is logged and leaves the
     * transaction unsucceeded.
     */
    private synchronized void handlePayload(PtpPacket packet) {
        try {
            byte[] data = packet.getData();
            if (data.length > 0) {
                this.transferList.parse(data);
            }
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    public static Set getSupportedCodes() {
        return AutoTransferListCommand.getSupportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        if (packet.getCode() == ResponseCodes.OK) {
            handlePayload(packet);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new AutoTransferListCommand(getConnection(), this.type);
    }

    public synchronized ObjectInfoPacket getTransferList() {
        return this.transferList;
    }
}
