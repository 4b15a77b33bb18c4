/*
 * Command whose data is the given int written as a two-byte little-endian value.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Int16ParamCommand extends PayloadCommand {

    private final int value;

    public Int16ParamCommand(PtpSession session, int value) {
        super(session);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        // Only the low 16 bits survive the short cast: 0x12345 becomes 0x2345, sent as bytes 45
        // 23.
        return ByteBuffer.allocate(2)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putShort((short) this.value)
                .array();
    }

    @Override
    public short getOperationCode() {
        return (short) 0x500F;
    }
}
