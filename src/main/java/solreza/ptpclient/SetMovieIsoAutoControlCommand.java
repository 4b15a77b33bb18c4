/*
 * Holds one byte for PayloadCommand and reports operation code -12115, which is 0xD0AD as an
 * unsigned 16-bit value.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Sends its byte as a one-byte payload; byte order has no effect on a single byte.
 */
public class SetMovieIsoAutoControlCommand extends PayloadCommand {

    private final byte value;

    public SetMovieIsoAutoControlCommand(PtpSession session, byte value) {
        super(session);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        // Returns a new one-element array on every call, so changing it does not touch value.
        return ByteBuffer.allocate(1)
                .order(ByteOrder.LITTLE_ENDIAN).put(this.value).array();
    }

    @Override
    public short getOperationCode() {
        return (short) -12115;
    }
}
