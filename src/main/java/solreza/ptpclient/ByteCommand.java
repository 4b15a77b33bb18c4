/*
 * Command that sends one byte as its whole payload under a fixed operation code.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteCommand extends PayloadCommand {
    private final byte value;

    public ByteCommand(PtpSession session, byte value) {
        super(session);
        this.value = value;
    }

    @Override
    public short getOperationCode() {
        return -12105;
    }

    @Override
    public byte[] getPayload() {
        ByteBuffer buffer = ByteBuffer.allocate(1);
        // Byte order has no effect on a one-byte buffer.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(value);
        return buffer.array();
    }
}
