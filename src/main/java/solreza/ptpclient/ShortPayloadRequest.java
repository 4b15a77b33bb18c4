/*
 * Sends a payload command with operation code 0x500E that carries the short as two little-endian
 * bytes, so 0x1234 becomes 34 12.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortPayloadRequest extends PayloadCommand {
    private final short value;

    public ShortPayloadRequest(PtpSession session, short value) {
        super(session);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }

    @Override
    public short getOperationCode() {
        return (short) 0x500E;
    }
}
