/*
 * Transaction that sends a ChunkPayloadCommand carrying the given DateTimeBlock over the session's
 * connection; its operation codes are exposed through getSupportedProperties.
 */
package solreza.ptpclient;

import com.belvelia.solreza.cmru.ptpclient.connections.responses.ResponseCodes;
import java.util.Set;

public class ObjectCommand extends PtpTransaction {
    private final DateTimeBlock dateTimeBlock;

    public ObjectCommand(PtpSession session, DateTimeBlock dateTimeBlock) {
        super(session);
        this.dateTimeBlock = dateTimeBlock;
    }

    public static Set getSupportedProperties() {
        return ChunkPayloadCommand.getOperationCodes();
    }

    /**
     * Only response code OK marks success; any other code leaves the transaction unsucceeded.
     */
    @Override
    public void handleResponse(final PtpPacket ptpPacket) {
        if (ptpPacket.getCode() == ResponseCodes.OK) {
            setSucceeded(true);
        }
    }

    /**
     * A new command object is built on each call, always from the same DateTimeBlock.
     */
    @Override
    public PtpAction createCommand() {
        return new ChunkPayloadCommand(getConnection(), this.dateTimeBlock);
    }
}
