/*
 * Sends operation code 0xD070 with a two-byte payload holding the value in little-endian order;
 * for example, 0x1234 is sent as bytes 0x34, 0x12.
 */
package solreza.ptpclient;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ShortDataCommand extends PayloadCommand {

    private final short value;

    public ShortDataCommand(PtpSession ptpSession, short value) {
        super(ptpSession);

        this.value = value;
    }

    @Override
    public byte[] getPayload() {
        return ByteBuffer.allocate(Short.BYTES)
                .order(ByteOrder.LITTLE_ENDIAN)
                .putShort(value)
                .array();
    }

    @Override
    public short getOperationCode() {
        return (short) 0xD070;
    }
}
