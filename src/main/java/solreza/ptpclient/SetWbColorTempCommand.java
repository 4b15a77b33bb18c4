/*
 * Holds one short for PayloadCommand. 0xD01E as a short is -12258, the same code
 * ShortStatusCommandB returns from getOpCode.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Sends a 16-bit value as a two-byte little-endian payload with operation 0xD01E.
 */
public class SetWbColorTempCommand extends PayloadCommand {
    private final short value;

    public SetWbColorTempCommand(PtpSession session, short value) {
        super(session);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        // Example: 5000 (0x1388) is sent as 88 13.
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }

    @Override
    public short getOperationCode() {
        return (short) 0xD01E;
    }
}
