/*
 * Command whose outgoing data is the single byte given at construction, sent under a fixed
 * operation code.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BytePropCommand extends PayloadCommand {

    private final byte value;

    public BytePropCommand(PtpSession session, byte value) {
        super(session);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        // Byte order has no effect on a single byte.
        return ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(this.value).array();
    }

    @Override
    public short getOperationCode() {
        return (short) -11976;
    }
}
