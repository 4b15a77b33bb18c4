/*
 * Sends value as a single byte under operation code -12236 (0xD034 unsigned); with one byte, the
 * little-endian order changes nothing.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SetByteValueCommand extends PayloadCommand {
    private final byte value;

    public SetByteValueCommand(PtpSession session, byte value) {
        super(session);
        this.value = value;
    }

    @Override
    public short getOperationCode() {
        return (short) -12236;
    }

    @Override
    public byte[] getPayload() {
        return ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(this.value).array();
    }
}
