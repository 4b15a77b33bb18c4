/*
 * Sends value as two little-endian bytes under operation code -11863, which is 0xD1A9 as an
 * unsigned 16-bit value.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortParamCommandB extends PayloadCommand {
    private final short value;

    public ShortParamCommandB(PtpSession session, short value) {
        super(session);
        this.value = value;
    }

    @Override
    public short getOperationCode() {
        return (short) -11863;
    }

    @Override
    public byte[] getPayload() {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(this.value).array();
    }
}
