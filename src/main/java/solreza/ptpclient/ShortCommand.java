/*
 * Command that sends one short as a two-byte payload under a fixed operation code.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortCommand extends PayloadCommand {
    private final short value;

    public ShortCommand(PtpSession session, short value) {
        super(session);
        this.value = value;
    }

    @Override
    public short getOperationCode() {
        return 20485;
    }

    @Override
    public byte[] getPayload() {
        ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // Little-endian order puts the low byte first, so 0x1234 becomes bytes 0x34, 0x12.
        buffer.putShort(value);
        return buffer.array();
    }
}
