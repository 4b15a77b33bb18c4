/*
 * Builds a request with operation code 0xd23b whose payload is the single byte given at
 * construction; byte order has no effect on one byte.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteParamCommand extends PayloadCommand {
    private final byte value;

    public ByteParamCommand(PtpSession conn, byte value) {
        super(conn);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        return ByteBuffer.allocate(1).order(ByteOrder.LITTLE_ENDIAN).put(value).array();
    }

    @Override
    public short getOperationCode() {
        return (short) 0xd23b;
    }
}
