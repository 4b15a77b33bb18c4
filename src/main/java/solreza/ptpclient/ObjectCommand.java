package solreza.ptpclient;

import java.util.Set;

public class ObjectCommand extends Transaction2 {
    private final DateTimeBlock dateTimeBlock;

    public ObjectCommand(PtpSession session, DateTimeBlock dateTimeBlock) {
        super(session);
        this.dateTimeBlock = dateTimeBlock;
    }

    public static Set getSupportedProperties() {
        return ChunkPayloadCommand.getOperationCodes();
    }

    /**
     * Only response code 8193 marks success; any other code leaves the transaction unsucceeded.
     */
    @Override
    public void handleResponse(final PtpPacket ptpPacket) {
        if (ptpPacket.getCode() == 8193) {
            setSucceeded(true);
        }
    }

    @Override
    public PtpAction createCommand() {
        return new ChunkPayloadCommand(getConnection(), this.dateTimeBlock);
    }
}
