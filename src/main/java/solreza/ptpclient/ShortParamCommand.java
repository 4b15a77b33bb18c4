/*
 * Builds a request with operation code 0x5018 whose payload is the constructor's short in two
 * little-endian bytes, so 0x1234 is sent as 34 12.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortParamCommand extends PayloadCommand {
    private final short value;

    public ShortParamCommand(PtpSession conn, short value) {
        super(conn);
        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }

    @Override
    public short getOperationCode() {
        return (short) 0x5018;
    }
}
