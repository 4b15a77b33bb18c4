/*
 * Runs a transaction whose command is a GetPicCtrlCapabilityCommand built from the given params,
 * and on an OK response fills a DeviceStatusBlock from the response data, which callers read
 * through getBuffer. Responses with any other code are ignored, so the transaction succeeds only
 * when an OK response also deserializes without throwing.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class AccumulatingCommand extends PtpTransaction {
    private final IntParams params;
    private final DeviceStatusBlock buffer = new DeviceStatusBlock();
    private static final String logTag = "w5";
    public AccumulatingCommand(PtpSession session, IntParams params) {
        super(session);
        this.params = params;
    }

    /**
     * Empty data skips fromBytes but still marks success; a fromBytes exception is logged and
     * leaves success unset.
     */
    private synchronized void accumulate(PtpPacket ptpPacket) {
        try {
            byte[] data = ptpPacket.getData();
            if (data.length > 0) {
                this.buffer.fromBytes(data);
            }
            setSucceeded(true);
        } catch (Exception e) {
            PtpLogger.error(logTag, "command response deserialize error", e);
        }
    }

    public static Set getSupportedProperties() {
        return GetPicCtrlCapabilityCommand.getOperationCodes();
    }

    @Override
    public void handleResponse(final PtpPacket ptpPacket) {
        if (ptpPacket.getCode() == ResponseCodes.OK) {
            accumulate(ptpPacket);
        }
    }

    public DeviceStatusBlock getBuffer() {
        return this.buffer;
    }

    @Override
    public PtpAction createCommand() {
        return new GetPicCtrlCapabilityCommand(getConnection(), this.params);
    }
}
