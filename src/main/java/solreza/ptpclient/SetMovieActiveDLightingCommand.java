/*
 * Holds one short and answers PayloadCommand's two hooks: a payload and a fixed operation code.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Sends a 2-byte value (a short) as a little-endian payload.
 */
public class SetMovieActiveDLightingCommand extends PayloadCommand {

    private final short value;

    public SetMovieActiveDLightingCommand(final PtpSession session, final short value) {
        super(session);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        // Short.SIZE / Byte.SIZE gives 2 bytes. For example, 0x1234 is sent as 34 12.
        return ByteBuffer.allocate(Short.SIZE / Byte.SIZE).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }

    @Override
    public short getOperationCode() {
        // (short) 0xD23B is -11717. The cast keeps the bit pattern because the literal exceeds
        // Short.MAX_VALUE.
        return (short) 0xD23B;
    }
}
