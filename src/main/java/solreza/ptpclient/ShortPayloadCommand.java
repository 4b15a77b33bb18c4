/*
 * Holds one short for PayloadCommand and reports a fixed operation code.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Sends one short as a 2-byte little-endian payload.
 */
public class ShortPayloadCommand extends PayloadCommand {
    private final short value;

    public ShortPayloadCommand(PtpSession ptpSession, short value) {
        super(ptpSession);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        // Example: 0x1234 is sent as bytes 34 12.
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(this.value).array();
    }

    @Override
    public short getOperationCode() {
        // No cast is needed because -11721 fits a short; as unsigned 16 bits it is 0xD237.
        return -11721;
    }
}
