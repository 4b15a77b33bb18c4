/*
 * Transaction that sends a GetObjectInfoCommand for one index and parses an OK response into a
 * single ObjectInfoDataset.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class DataTransferAction extends PtpTransaction {
    private static final String TAG = "m5";
    /**
     * This single ObjectInfoDataset instance is returned by getData and is filled in place.
     */
    private final ObjectInfoDataset buffer = new ObjectInfoDataset();
    private final int index;

    public DataTransferAction(PtpSession session, int index) {
        super(session);
        this.index = index;
    }

    public static Set getSupportedCodes() {
        return GetObjectInfoCommand.getSupportedCodes();
    }

    @Override
    public void handleResponse(PtpPacket packet) {
        if (packet.getCode() == ResponseCodes.OK) {
            storeResponse(packet);
        }
    }

    private void storeResponse(PtpPacket packet) {
        try {
            byte[] data = packet.getData();
            // Empty data still counts as success but leaves the dataset as it was.
            if (data.length > 0) {
                buffer.parse(data);
            }
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(TAG, "command response deserialize error", e);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new GetObjectInfoCommand(getConnection(), index);
    }

    public ObjectInfoDataset getData() {
        return buffer;
    }
}
